/*
 * Builds the pairing request body for a guest device, which is marked with device type "G". The
 * constructor turns null userId and userNum into "" and clears sendDeviceID. Only toJSONRequest
 * does real work; parse returns null.
 */
package com.evtavik.nps.android.sdk.model;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import com.evtavik.nps.android.sdk.network.RequestParser;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestPairingRequest implements RequestParser<GuestPairingRequest> {

    public String guestDeviceID;
    public String sendDeviceID;
    public String userName;
    public String userId;
    public String userNum;
    public String serviceType;

    public GuestPairingRequest() {}
    /**
     * guestDeviceID, serviceType and userName are stored exactly as given, even when null.
     */
    public GuestPairingRequest(String guestDeviceID, String serviceType, String userName, String userId, String userNum) {
        this.guestDeviceID = guestDeviceID;
        this.serviceType = serviceType;
        this.userName = userName;
        this.userId = userId != null ? userId : "";
        this.userNum = userNum != null ? userNum : "";
        this.sendDeviceID = "";
    }

    @Override
    public JSONObject toJSONRequest() {
        JSONObject json = new JSONObject();

        try {
            // An empty or null device id leaves the pairing_deviceid key out.
            if (!TextUtils.isEmpty(guestDeviceID))
                json.put("pairing_deviceid", guestDeviceID);

            json.put("pairing_device_type", "G");
            json.put("service_type", serviceType);

            // userid is sent only for service type "O". userName, userNum and sendDeviceID are
            // never serialized.
            if ("O".equals(serviceType)) {
                json.put("userid", userId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public GuestPairingRequest parse(String json, Map<String, List<String>> headers) throws Exception {
        // Always returns null, so callers cannot parse a response through this type.
        return null;
    }

    /**
     * Optional parts start with ", " and are skipped when empty; userId and userNum are always
     * appended.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(guestDeviceID)) {
            sb.append(", guestDeviceID=").append(guestDeviceID);
        }

        if (!TextUtils.isEmpty(sendDeviceID)) {
            sb.append(", sendDeviceID=").append(sendDeviceID);
        }

        if (!TextUtils.isEmpty(serviceType)) {
            sb.append(", serviceType=").append(serviceType);
        }

        if (!TextUtils.isEmpty(userName)) {
            sb.append(", userName=").append(userName);
        }

        sb.append(", userId=").append(userId);
        sb.append(", userNum=").append(userNum);

        return sb.toString();
    }
}
