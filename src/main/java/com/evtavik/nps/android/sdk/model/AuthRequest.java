/*
 * Carries the guest authentication exchange. toJSONRequest sends the guest's device ID, service
 * type, user name, user number, user ID and an optional auth code. parse reads a reply into a new
 * instance with the guest device ID, service type, host device ID and pairing ID. The guestInfo
 * object supplies the outgoing values and receives the parsed ones.
 */
package com.evtavik.nps.android.sdk.model;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.evtavik.nps.android.sdk.network.RequestParser;

public class AuthRequest extends ResponseHeader implements RequestParser<AuthRequest> {

	public GuestPairingRequest guestInfo = new GuestPairingRequest();

	public String pairingID;
	public String hostDeviceID;
	public String authCode;

	@Override
	public AuthRequest parse(String response, Map<String, List<String>> headers) throws Exception {
		AuthRequest authRequest = new AuthRequest();
		authRequest.parseHeaders(headers);

		// With an empty or null response, only the HTTP-header fields are set and every body field
		// stays null.
		if(!TextUtils.isEmpty(response)) {
			JSONObject jObj = new JSONObject(response);

			JSONObject jBody = jObj.optJSONObject("body");
			authRequest.guestInfo.guestDeviceID = jBody.optString("guest_deviceid");
			authRequest.guestInfo.serviceType = jBody.optString("service_type");
			authRequest.hostDeviceID = jBody.optString("host_deviceid");
			authRequest.pairingID = jBody.optString("pairingid");

			JSONObject jHeader = jObj.optJSONObject("header");
			authRequest.parseHeaderObject(jHeader);
		}
		return authRequest;
	}
	@Override
	public JSONObject toJSONRequest() {
		JSONObject jObj = new JSONObject();

		try {
			JSONObject jBody = new JSONObject();
			// Device ID, service type, user name and auth code are left out when empty, while user
			// number and user ID are written with no such check.
			if(!TextUtils.isEmpty(guestInfo.guestDeviceID)) jBody.put("guest_deviceid", guestInfo.guestDeviceID);
			if(!TextUtils.isEmpty(guestInfo.serviceType)) jBody.put("service_type", guestInfo.serviceType);
			if(!TextUtils.isEmpty(guestInfo.userName)) jBody.put("user_name", guestInfo.userName);
			jBody.put("muser_num", guestInfo.userNum);
			jBody.put("userid", guestInfo.userId);
			if(!TextUtils.isEmpty(authCode)) jBody.put("authcode", authCode);
			jObj.put("body", jBody);
			jObj.put("header", toJSONRequest("IF-NPS-512"));
		} catch(JSONException je) {
			je.printStackTrace();
		}

		return jObj;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(" [ReqAuth] "+super.toString());
		
		sb.append(", pairingID=").append(pairingID);
		sb.append(", hostDeviceID=").append(hostDeviceID);
		sb.append(guestInfo.toString());
		
		return sb.toString();
	}

}
