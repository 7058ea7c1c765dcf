/*
 * Holds ad request parameters as a string map and builds the request URL from them. Callers store
 * values under any object's toString, such as RequestParam constants. buildAdTag then appends, in
 * order: fixed device and SDK fields; extra fields for placements whose id starts with
 * "oksusu/cj"; the advertising id; the response type; and every stored parameter whose key has no
 * slash. Values are URL-encoded as UTF-8. All map access synchronizes on the map.
 */
package com.evtavik.nads.internal.sdk;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;

import com.evtavik.nads.android.sdk.NadsSdk;
import com.evtavik.nads.android.sdk.RequestParam;
import com.evtavik.nads.internal.sdk.identity.AdIdInfo;
import com.evtavik.nads.internal.sdk.task.DebugLog;
import com.evtavik.nads.internal.sdk.view.ViewUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AdTagManager {
    private static final String logTag = "SKBNAD-" + AdTagManager.class.getSimpleName();

    private final HashMap<String, String> params = new HashMap<>();

    public void putParam(Object k, String value) {
        synchronized (params) {
            params.put(k.toString(), value);
        }
    }

    public String getParam(Object k) {
        synchronized (params) {
            return params.get(k.toString());
        }
    }

    /**
     * Returns a shallow copy made under the lock, so callers can iterate without holding it.
     */
    public Map<String, String> getParams() {
        synchronized (params) {
            return (Map<String, String>) params.clone();
        }
    }

    /**
     * Missing keys yield "", which lets callers compare or prefix-test without null checks.
     */
    public String getParamOrEmpty(Object k) {
        synchronized (params) {
            String value = params.get(k.toString());
            return value == null ? "" : value;
        }
    }

    public String buildAdTag(boolean useVmap, Context context) {
        synchronized (params) {
            DebugLog.d(logTag, "Parameters: mediaId={}, assessKey={}, params={}",
                    NadsSdk.mediaId(), NadsSdk.accessKey() == null ? null : "****", params);
        }

        Point displayDimen = ViewUtils.getDisplayDimension(context);
        String adResolution = displayDimen.x + "x" + displayDimen.y;
        SettingsManager settingsManager = com.evtavik.nads.internal.sdk.identity.NadsSdk.getSharedInstance()
                .getSettingsManager();

        // The base URL comes from the shared SDK instance. Every field ends with "&" except
        // deviceId, so each later block starts with its own "&". A null mediaId or accessKey is
        // appended as the text "null", because encodeValue passes null through.
        StringBuilder sb = new StringBuilder();
        sb.append(com.evtavik.nads.internal.sdk.identity.NadsSdk.getSharedInstance().getAdTag());
        sb.append("?");
        sb.append(RequestParam.mediaId).append("=").append(encodeValue(NadsSdk.mediaId())).append("&");
        sb.append(RequestParam.accessKey).append("=").append(encodeValue(NadsSdk.accessKey())).append("&");
        sb.append(RequestParam.osType).append("=").append(encodeValue(settingsManager.getOsType())).append("&");
        sb.append(RequestParam.osVersion).append("=").append(encodeValue(Build.VERSION.RELEASE)).append("&");
        sb.append(RequestParam.modelName).append("=").append(encodeValue(Build.DEVICE)).append("&");
        sb.append(RequestParam.adResolution).append("=").append(encodeValue(adResolution)).append("&");
        sb.append(RequestParam.deviceId).append("=").append(encodeValue(settingsManager.getDeviceUuid()));
        if(isCjAd(getParam(RequestParam.placementId))) {
            sb.append("&");
            sb.append(RequestParam.appId).append("=").append(encodeValue(context.getPackageName()));
            sb.append("&");
            sb.append(RequestParam.appName).append("=").append(encodeValue(settingsManager.getAppName()));
            sb.append("&");
            sb.append(RequestParam.deviceType).append("=").append(encodeValue("1"));
            sb.append("&");
            sb.append(RequestParam.mMc).append("=").append(encodeValue(settingsManager.getMnc()));
            sb.append("&");
            sb.append(RequestParam.mCarrier).append("=").append(encodeValue(settingsManager.getCarrierName()));
            sb.append("&");
            sb.append(RequestParam.mScreen).append("=").append(encodeValue("1"));
            sb.append("&");
            sb.append(RequestParam.mNt).append("=").append(encodeValue(settingsManager.getNetworkType(context)));
            sb.append("&");
            sb.append(RequestParam.mLang).append("=").append(encodeValue(settingsManager.getLocale()));
            sb.append("&");
            sb.append(RequestParam.mMaker).append("=").append(encodeValue(Build.MANUFACTURER));
            sb.append("&");
            sb.append(RequestParam.country).append("=").append(encodeValue("KOR"));
        }

        // The advertising id is sent only when tracking is enabled; otherwise its value is empty.
        // Its key is the adId name followed by the encoded bracketed tag.
        AdIdInfo adIdInfo = NadsSdk.adId();
        String uuid;
        if (adIdInfo != null && adIdInfo.isTrackingEnabled()) {
            uuid = adIdInfo.getUuid();
        } else {
            uuid = "";
        }
        sb.append("&").append(RequestParam.adId).append(encodeValue("[GOOGLE]")).append("=").append(encodeValue(uuid));

        sb.append("&");
        sb.append(RequestParam.responseType).append("=");
        if (useVmap) {
            sb.append("VMAP");
        } else {
            sb.append("VAST");
        }

        // For a placement outside the cj prefix, cjParam is removed from the stored map itself, so
        // it is also absent from later builds. Keys containing '/' are skipped. Keys are appended
        // unencoded and only values are encoded. encodeParamOrEmpty re-locks the same monitor,
        // which Java permits.
        synchronized (params) {
            if(!isCjAd(getParam(RequestParam.placementId))) {
                params.remove(RequestParam.cjParam.name());
            }

            Set<String> keys = params.keySet();
            for (String k : keys) {
                boolean isEnumName = k.indexOf('/') == -1;
                if (isEnumName) {
                    String v = encodeParamOrEmpty(k);
                    sb.append("&");
                    sb.append(k).append("=").append(v);
                }
            }
        }

        return sb.toString();
    }

    private String encodeParamOrEmpty(String key) {
        String v = getParamOrEmpty(key);
        try {
            v = URLEncoder.encode(v, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            DebugLog.d(logTag, "getParam UnsupportedEncodingException: {}", e);
        }
        return v;
    }

    /**
     * Returns null for null input. If encoding throws, the raw text is returned.
     */
    private String encodeValue(String url) {
        if (url == null) {
            return null;
        }
        String encoded = url;
        try {
            encoded = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            DebugLog.d(logTag, "UnsupportedEncodingException: {}", e);
        }
        return encoded;
    }

    /**
     * A null placement never counts as a cj placement.
     */
    public static boolean isCjAd(String placementId) {
        return placementId != null && placementId.startsWith("oksusu/cj");
    }
}
