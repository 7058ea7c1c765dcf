/*
 * Carries device authentication data in both directions. toJsonRequest builds the request body
 * from the device fields, parse reads deviceId and pairingConnections from the server response,
 * and savePref stores those two results in shared preferences.
 */
package com.evtavik.sdk.zeroconf.model;

import android.content.Context;
import android.text.TextUtils;

import com.evtavik.sdk.zeroconf.utils.SharedPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAuth {

    public static final String TAG = "ZERO-" + DeviceAuth.class.getSimpleName();

    public String deviceId;
    /**
     * Starts as an empty array so savePref and toString have a value even when nothing was parsed.
     */
    public JSONArray pairingConnections = new JSONArray();
    public String modelName;
    public String osVersion;
    public String adId;
    public String mediaId;
    public String mediaAccessKey;

    /**
     * Never returns null. A missing deviceId becomes "" through optString, while invalid JSON
     * leaves deviceId null and pairingConnections empty.
     */
    public static DeviceAuth parse(String jsonString) {

        DeviceAuth deviceAuth = new DeviceAuth();

        try {
            JSONObject json = new JSONObject(jsonString);

            deviceAuth.deviceId = json.optString("deviceId");
            deviceAuth.pairingConnections = json.optJSONArray("pairingConnections");
            // optJSONArray gives null when the key is absent or not an array; an empty array
            // replaces it.
            deviceAuth.pairingConnections = deviceAuth.pairingConnections != null ? deviceAuth.pairingConnections : new JSONArray();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return deviceAuth;
    }

    public JSONObject toJsonRequest() {

        JSONObject json = new JSONObject();

        try {
            // org.json drops a key whose value is null, so unset fields are left out of the
            // request.
            json.put("deviceId", deviceId);
            json.put("modelName", modelName);
            json.put("osVersion", osVersion);
            json.put("mediaId", mediaId);
            json.put("mediaAccessKey", mediaAccessKey);

            JSONObject thirdpartyIdMap = new JSONObject();
            // The ad ID goes nested under "GOOGLE" inside thirdPartyIdMap, not at the top level.
            thirdpartyIdMap.put("GOOGLE", adId);
            json.put("thirdPartyIdMap", thirdpartyIdMap);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public void savePref(final Context context) {

        // An empty ID does not overwrite one already stored.
        if (!TextUtils.isEmpty(deviceId)) {
            SharedPrefs.putString(context, "pref_one_adid", deviceId);
        }

        if (pairingConnections != null) {
            // Stored as JSON text.
            SharedPrefs.putString(context, "pref_pairingConnections", pairingConnections.toString());
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[Authentication] ");
        sb.append("deviceId=" + deviceId + ", ");
        sb.append("mediaId=" + mediaId + ", ");
        sb.append("mediaAccessKey=" + mediaAccessKey + ", ");
        sb.append("GOOGLE=" + adId + ", ");
        sb.append("pairingConnection=" + pairingConnections);
        return sb.toString();
    }
}
