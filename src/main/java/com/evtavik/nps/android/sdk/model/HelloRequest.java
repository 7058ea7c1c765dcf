/*
 * Handles the hello exchange with a host. The outgoing body names the guest device and service
 * type, and initial_flag reports whether the NpsManager singleton is already initialized. A reply
 * is parsed into a new instance carrying the session and pairing IDs, the host's device ID and MAC
 * address, and the IP and port.
 */
package com.evtavik.nps.android.sdk.model;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.evtavik.nps.android.sdk.NpsManager;
import com.evtavik.nps.android.sdk.network.RequestParser;

public class HelloRequest extends ResponseHeader implements RequestParser<HelloRequest> {

	public GuestPairingRequest guestInfo = new GuestPairingRequest();

	public String sessionID;
	public String pairingID;
	public String stbMacAddress;
	public String ip;
	public int port;
	public String hostDeviceID;

	@Override
	public HelloRequest parse(String response, Map<String, List<String>> headers) throws Exception {
		HelloRequest requestHello = new HelloRequest();

		requestHello.parseHeaders(headers);

		// optString yields an empty string and optInt yields 0 for missing keys, so a reply
		// without ip or port leaves ip empty and port 0 rather than null.
		if(!TextUtils.isEmpty(response)) {
			JSONObject jObj = new JSONObject(response);

			JSONObject jBody = jObj.optJSONObject("body");
			requestHello.guestInfo.guestDeviceID = jBody.optString("guest_deviceid");
			requestHello.guestInfo.serviceType = jBody.optString("service_type");
			requestHello.sessionID = jBody.optString("sessionid");
			requestHello.pairingID = jBody.optString("pairingid");
			requestHello.stbMacAddress = jBody.optString("pairing_device_mac");
			requestHello.ip = jBody.optString("ip");
			requestHello.port = jBody.optInt("port");
			requestHello.hostDeviceID = jBody.optString("host_deviceid");

			JSONObject jHeader = jObj.optJSONObject("header");
			requestHello.parseHeaderObject(jHeader);
		}
		return requestHello;
	}
	
	@Override
	public JSONObject toJSONRequest() {
		JSONObject jObj = new JSONObject();
		
		try {
			JSONObject jBody = new JSONObject();
			if(!TextUtils.isEmpty(guestInfo.guestDeviceID)) jBody.put("guest_deviceid", guestInfo.guestDeviceID);
			if(!TextUtils.isEmpty(guestInfo.serviceType)) jBody.put("service_type", guestInfo.serviceType);
			// The flag is read when the request is built, so its value depends on when
			// toJSONRequest is called relative to manager setup.
			jBody.put("initial_flag", NpsManager.instance().isInitialized());
			jObj.put("body", jBody);
			jObj.put("header", toJSONRequest("IF-NPS-511"));
			
		} catch(JSONException je) {
			je.printStackTrace();
		}
		
		return jObj;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(" [ReqHello] "+super.toString());
		
		sb.append(", sessionID=").append(sessionID);
		sb.append(", pairingID=").append(pairingID);
		sb.append(", stbMacAddress=").append(stbMacAddress);
		sb.append(", hostDeviceID=").append(hostDeviceID);
		sb.append(guestInfo.toString());
		
		return sb.toString();
	}

}
