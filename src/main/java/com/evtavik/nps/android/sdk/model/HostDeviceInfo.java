/*
 * Describes a host STB, filled from one of two JSON shapes. parseFromMDNS reads the mDNS text
 * record (stbid, rcu_agent_ver, adult and eros, and so on). parse reads the stored form
 * (host_deviceid, stb_src_agent_version, and so on). toJSONRequestFromMDNS writes the fields in
 * the stored form: savePreference saves that JSON, and fromPreference reads it back through parse.
 * The round trip keeps the MAC address, id, versions, restricted age and safety mode, and drops
 * stbMacView, stbAddress, pairingID and encryptMacAddress. toJSONRequest builds the host pairing
 * body, and equality depends only on the MAC address.
 */
package com.evtavik.nps.android.sdk.model;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import com.evtavik.nps.android.sdk.network.RequestParser;
import com.evtavik.nps.android.sdk.util.PrefStore;

import org.json.JSONException;
import org.json.JSONObject;

public class HostDeviceInfo implements StbInfo, RequestParser<HostDeviceInfo>, Cloneable {

    /**
     * Keys of the stored form, used by parse and toJSONRequestFromMDNS.
     */
    public static final String JSON_STB_MAC_ADDRESS = "stb_mac_address";
    public static final String JSON_STB_HOST_DEVICEID = "host_deviceid";
    public static final String JSON_STB_SRC_AGENT_VERSION = "stb_src_agent_version";
    public static final String JSON_STB_PATCH_VERSION = "stb_patch_version";
    public static final String JSON_STB_UI_VERSION = "stb_ui_version";
    public static final String JSON_RESTRICTED_AGE = "restricted_age";
    public static final String JSON_ADULT_SAFETY_MODE = "adult_safety_mode";

    /**
     * Keys of the mDNS text record; restricted_age and stb_mac_address are the same in both forms.
     */
    public static final String JSON_M_RCU_AGENT_VER = "rcu_agent_ver";
    public static final String JSON_M_STB_PATCH_VER = "stb_patch_ver";
    public static final String JSON_M_UI_APP_VER = "ui_app_ver";
    public static final String JSON_M_RESTRICTED_AGE = "restricted_age";
    public static final String JSON_M_STBID = "stbid";
    public static final String JSON_M_ADULT = "adult";
    public static final String JSON_M_EROS = "eros";
    public static final String JSON_M_STB_MAC_VIEW = "stb_mac_view";
    public static final String JSON_M_STB_MAC_ADDRESS = "stb_mac_address";
    public static final String JSON_M_STB_ADDRESS = "address";


    /**
     * Public, and null until one of the parse methods or a caller sets them.
     */
    public String stbMacView;
    public String stbMacAddress;
    public String hostDeviceId;
    public String stbSrcAgentVersion;
    public String stbPatchVersion;
    public String stbUiVersion;
    public String restrictedAge;
    public String adultSafetyMode;
    public String pairingID;
    public String stbAddress;
    public String encryptMacAddress;

    /**
     * This method does not check for empty input. Malformed text is caught and returns an instance
     * with every field null.
     */
    public static HostDeviceInfo parseFromMDNS(String mdnsText) {
        HostDeviceInfo hostDeviceInfo = new HostDeviceInfo();

        try {
            JSONObject info = new JSONObject(mdnsText);

            String deviceId = info.optString(JSON_M_STBID);
            // optString returns "" for an absent key, so a missing value becomes "" rather than
            // null; present values are trimmed.
            hostDeviceInfo.hostDeviceId = deviceId != null ? deviceId.trim() : "";

            String stbSrcAgentVersion = info.optString(JSON_M_RCU_AGENT_VER);
            hostDeviceInfo.stbSrcAgentVersion = stbSrcAgentVersion != null ? stbSrcAgentVersion.trim() : "";

            String stbPatchVersion = info.optString(JSON_M_STB_PATCH_VER);
            hostDeviceInfo.stbPatchVersion = stbPatchVersion != null ? stbPatchVersion.trim() : "";

            String stbUiVersion = info.optString(JSON_M_UI_APP_VER);
            hostDeviceInfo.stbUiVersion = stbUiVersion != null ? stbUiVersion.trim() : "";

            String restrictedAge = info.optString(JSON_M_RESTRICTED_AGE);
            hostDeviceInfo.restrictedAge = restrictedAge != null ? restrictedAge.trim() : "";

            String adult = info.optString(JSON_M_ADULT);
            String eros = info.optString(JSON_M_EROS);
            // Combines two flags into one value without trimming; adult "1" and eros "0" give
            // "1|0", and when both keys are absent the result is "|".
            hostDeviceInfo.adultSafetyMode = adult + "|" + eros;

            String stbMacView = info.optString(JSON_M_STB_MAC_VIEW);
            hostDeviceInfo.stbMacView = stbMacView != null ? stbMacView.trim() : "";

            String stbMacAddress = info.optString(JSON_M_STB_MAC_ADDRESS);
            // Both parse paths upper-case the MAC address, so equals matches addresses from either
            // source; "a1:b2" is stored as "A1:B2".
            hostDeviceInfo.stbMacAddress = stbMacAddress != null ? stbMacAddress.trim().toUpperCase() : "";

            String stbAddress = info.optString(JSON_M_STB_ADDRESS);
            hostDeviceInfo.stbAddress = stbAddress != null ? stbAddress.trim() : "";

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return hostDeviceInfo;
    }

    /**
     * Null or empty input returns an instance with all fields null. Unlike parseFromMDNS, only the
     * MAC address is trimmed and upper-cased; the other values are stored as read.
     */
    public static HostDeviceInfo parse(String deviceInfo) throws Exception {
        HostDeviceInfo hostDeviceInfo = new HostDeviceInfo();

        try {
            if (!TextUtils.isEmpty(deviceInfo)) {
                JSONObject json = new JSONObject(deviceInfo);

                String stbMacAddress = json.optString(JSON_STB_MAC_ADDRESS);
                hostDeviceInfo.stbMacAddress = stbMacAddress != null ? stbMacAddress.trim().toUpperCase() : "";
                hostDeviceInfo.hostDeviceId = json.optString(JSON_STB_HOST_DEVICEID);
                hostDeviceInfo.stbSrcAgentVersion = json.optString(JSON_STB_SRC_AGENT_VERSION);
                hostDeviceInfo.stbPatchVersion = json.optString(JSON_STB_PATCH_VERSION);
                hostDeviceInfo.stbUiVersion = json.optString(JSON_STB_UI_VERSION);
                hostDeviceInfo.restrictedAge = json.optString(JSON_RESTRICTED_AGE);
                hostDeviceInfo.adultSafetyMode = json.optString(JSON_ADULT_SAFETY_MODE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return hostDeviceInfo;
    }

    /**
     * Writes the seven stored-form keys so that parse can rebuild the instance. A null field is
     * removed instead of being written.
     */
    public JSONObject toJSONRequestFromMDNS() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(JSON_STB_MAC_ADDRESS, stbMacAddress);
            jsonObject.put(JSON_STB_HOST_DEVICEID, hostDeviceId);
            jsonObject.put(JSON_STB_SRC_AGENT_VERSION, stbSrcAgentVersion);
            jsonObject.put(JSON_STB_PATCH_VERSION, stbPatchVersion);
            jsonObject.put(JSON_STB_UI_VERSION, stbUiVersion);
            jsonObject.put(JSON_RESTRICTED_AGE, restrictedAge);
            jsonObject.put(JSON_ADULT_SAFETY_MODE, adultSafetyMode);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Host pairing body with device type "H", the counterpart of the guest request's "G".
     */
    @Override
    public JSONObject toJSONRequest() {
        JSONObject json = new JSONObject();

        try {
            json.put("pairing_deviceid", hostDeviceId);
            json.put("pairing_device_type", "H");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public HostDeviceInfo parse(String json, Map<String, List<String>> headers) throws Exception {
        // Always returns null; use the static parse(String) to build instances.
        return null;
    }

    /**
     * Overwrites any earlier stored value under the same preference key.
     */
    public void savePreference(PrefStore prefStore) {
        prefStore.putString("pref_host_device_info", toJSONRequestFromMDNS().toString());
    }

    /**
     * A missing, empty or unparsable stored value returns a fresh instance with null fields, for
     * which isValid() is false.
     */
    public static HostDeviceInfo fromPreference(PrefStore prefStore) {
        HostDeviceInfo hostDeviceInfo = new HostDeviceInfo();
        String deviceInfo = prefStore.getString("pref_host_device_info");

        if (!TextUtils.isEmpty(deviceInfo)) {
            try {
                hostDeviceInfo = HostDeviceInfo.parse(deviceInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return hostDeviceInfo;
    }

    /**
     * True only when both the MAC address and the host device id are non-empty.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(stbMacAddress) && !TextUtils.isEmpty(hostDeviceId);
    }

    @Override
    public String getHostDeviceID() {
        return hostDeviceId;
    }

    @Override
    public String getIPAddress() {
        return stbAddress;
    }

    @Override
    public String getMacView() {
        return stbMacView;
    }

    @Override
    public String getMacAddress() {
        return stbMacAddress;
    }

    @Override
    public String getUiVersion() {
        return stbUiVersion;
    }

    @Override
    public String getStbPatchVersion() {
        return stbPatchVersion;
    }

    @Override
    public void setEncryptMacAddress(String encryptMacAddress) {
        this.encryptMacAddress = encryptMacAddress;
    }

    @Override
    public String getEncryptMacAddress() {
        return encryptMacAddress;
    }

    /**
     * Shallow field copy; because the class implements Cloneable, super.clone() does not throw
     * here.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Only the MAC addresses are compared. This instance's MAC address must be non-null, while the
     * other's may be null, which gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof HostDeviceInfo) {
            return getMacAddress().equals(((HostDeviceInfo) obj).getMacAddress());
        }
        return false;
    }

    /**
     * stbMacView, stbAddress, pairingID and encryptMacAddress are not included.
     */
    @Override
    public String toString() {
        return "stbMacAddress=" + stbMacAddress
                + ", hostDeviceId=" + hostDeviceId
                + ", stbSrcAgentVersion=" + stbSrcAgentVersion
                + ", stbPatchVersion=" + stbPatchVersion
                + ", stbUiVersion=" + stbUiVersion
                + ", restrictedAge=" + restrictedAge
                + ", adultSafetyMode=" + adultSafetyMode;
    }
}
