/*
 * Queries pairing status. toJSONRequest takes its body from the request object held in deviceInfo
 * and adds the pairing ID. parse maps the reply's pairing_status to a boolean on a new instance,
 * along with the pairing device ID.
 */
package com.evtavik.nps.android.sdk.model;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.evtavik.nps.android.sdk.network.RequestParser;

public class PairingStatusRequest extends ResponseHeader implements RequestParser<PairingStatusRequest> {

	/**
	 * Must be set before toJSONRequest, whose output from this object becomes the body of this
	 * request.
	 */
	public RequestParser<PairingStatusRequest> deviceInfo;

	public String pairingID;

	public String pairingDeviceID;
	public boolean pairingStatus;

	@Override
	public PairingStatusRequest parse(String response, Map<String, List<String>> headers) throws Exception {
		PairingStatusRequest requestPairingStatus = new PairingStatusRequest();
		requestPairingStatus.parseHeaders(headers);

		if(!TextUtils.isEmpty(response)) {
			JSONObject jObj = new JSONObject(response);

			JSONObject jBody = jObj.optJSONObject("body");
			requestPairingStatus.pairingDeviceID = jBody.optString("pairing_deviceid");
			
			String pairing_status = jBody.optString("pairing_status");
			// Only "1" means paired. A numeric 1 also counts, because optString converts it to
			// "1", while "0", "true" or a missing key give false.
			requestPairingStatus.pairingStatus = "1".equals(pairing_status);

			JSONObject jHeader = jObj.optJSONObject("header");
			requestPairingStatus.parseHeaderObject(jHeader);
		}
		return requestPairingStatus;
	}
	
	@Override
	public JSONObject toJSONRequest() {
		JSONObject jObj = new JSONObject();
		
		try {
			JSONObject jBody = deviceInfo.toJSONRequest();
			jBody.put("pairingid", pairingID);
			
			jObj.put("body", jBody);
			jObj.put("header", toJSONRequest("IF-NPS-533"));
		} catch(JSONException je) {
			je.printStackTrace();
		}
		
		return jObj;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(" [ReqPairingStatus] "+super.toString());
		
		sb.append(", pairingDeviceID=").append(pairingDeviceID);
		sb.append(", pairingStatus=").append(pairingStatus);
		
		return sb.toString();
	}

}
