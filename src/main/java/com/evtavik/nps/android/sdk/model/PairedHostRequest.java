/*
 * Registers a host as paired. The body carries the guest's identity and user fields, the host's
 * device ID, and the host details produced by toJSONRequestFromMDNS. A reply is parsed into a new
 * instance holding the guest device ID, pairing ID and host device ID.
 */
package com.evtavik.nps.android.sdk.model;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.evtavik.nps.android.sdk.network.RequestParser;

public class PairedHostRequest extends ResponseHeader implements RequestParser<PairedHostRequest> {

	public GuestPairingRequest guestInfo = new GuestPairingRequest();
	
	public String pairingID;

	public String hostDeviceID;

	/**
	 * Starts as an empty object, so toJSONRequest can read hostDeviceId and serialize it without a
	 * null check.
	 */
	public HostDeviceInfo hostDeviceInfo = new HostDeviceInfo();

	@Override
	public PairedHostRequest parse(String response, Map<String, List<String>> headers) throws Exception {
		PairedHostRequest pairedHostRequest = new PairedHostRequest();
		pairedHostRequest.parseHeaders(headers);
		
		if(!TextUtils.isEmpty(response)) {
			JSONObject jObj = new JSONObject(response);

			JSONObject jBody = jObj.optJSONObject("body");
			pairedHostRequest.guestInfo.guestDeviceID = jBody.optString("guest_deviceid");
			pairedHostRequest.pairingID = jBody.optString("pairingid");
			pairedHostRequest.hostDeviceID = jBody.optString("host_deviceid");

			JSONObject jHeader = jObj.optJSONObject("header");
			pairedHostRequest.parseHeaderObject(jHeader);
		} 
		return pairedHostRequest;
	}
	
	@Override
	public JSONObject toJSONRequest() {
		JSONObject jObj = new JSONObject();
		
		try {
			JSONObject jBody = new JSONObject();
			// Unlike several requests here, every body key is written without an emptiness check.
			jBody.put("guest_deviceid", guestInfo.guestDeviceID);
			jBody.put("service_type", guestInfo.serviceType);
			jBody.put("user_name", guestInfo.userName);
			jBody.put("userid", guestInfo.userId);
			jBody.put("muser_num",guestInfo.userNum);
			jBody.put("host_deviceid", hostDeviceInfo.hostDeviceId);
			jBody.put("host_deviceinfo", hostDeviceInfo.toJSONRequestFromMDNS());


			jObj.put("body", jBody);
			jObj.put("header", toJSONRequest("IF-NPS-531"));
		} catch(JSONException je) {
			je.printStackTrace();
		}
		
		return jObj;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(" [ReqMessage] "+super.toString());

		// Only the host and guest device IDs are shown; pairingID is left out.
		sb.append(", hostDeviceID=").append(hostDeviceID);
		sb.append(", guestDeviceID=").append(guestInfo.guestDeviceID);
		
		return sb.toString();
	}

}
