/*
 * Ends a pairing. The body sends the pairing device ID, its device type, the service type from
 * guestInfo and the pairing ID. parse reads the reply's pairing device and pairing IDs into a new
 * instance.
 */
package com.evtavik.nps.android.sdk.model;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.evtavik.nps.android.sdk.network.RequestParser;

public class UnPairingRequest extends ResponseHeader implements RequestParser<UnPairingRequest> {

	public GuestPairingRequest guestInfo = new GuestPairingRequest();
	
	public String pairingDeviceID;
	/**
	 * Defaults to "G", the value other requests here hard-code, but a caller can change it before
	 * toJSONRequest.
	 */
	public String pairingDeviceType = "G";
	public String pairingID;


	@Override
	public UnPairingRequest parse(String response, Map<String, List<String>> headers) throws Exception {
		UnPairingRequest requestUnPairing = new UnPairingRequest();
		requestUnPairing.parseHeaders(headers);
		
		// An empty response returns an instance with only the header fields set, and
		// pairingDeviceType keeps its "G" default in parsed instances as well.
		if(!TextUtils.isEmpty(response)) {
			JSONObject jObj = new JSONObject(response);

			JSONObject jBody = jObj.optJSONObject("body");
			requestUnPairing.pairingDeviceID = jBody.optString("pairing_deviceid");
			requestUnPairing.pairingID = jBody.optString("pairingid");
			
			JSONObject jHeader = jObj.optJSONObject("header");
			requestUnPairing.parseHeaderObject(jHeader);
		} 
		return requestUnPairing;
	}
	
	@Override
	public JSONObject toJSONRequest() {
		JSONObject jObj = new JSONObject();
		
		try {
			JSONObject jBody = new JSONObject();
			// The pairing device ID comes from this object's own field, not from guestInfo as in
			// the agreement requests.
			jBody.put("pairing_deviceid", pairingDeviceID);
			jBody.put("pairing_device_type", pairingDeviceType);
			jBody.put("service_type", guestInfo.serviceType);
			jBody.put("pairingid", pairingID);

			jObj.put("body", jBody);
			jObj.put("header", toJSONRequest("IF-NPS-534"));
		} catch(JSONException je) {
			je.printStackTrace();
		}
		
		return jObj;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(" [ReqUnPairing] "+super.toString());
		
		sb.append(", pairingDeviceID=").append(pairingDeviceID);
		sb.append(", pairingID=").append(pairingID);
		
		return sb.toString();
	}

}
