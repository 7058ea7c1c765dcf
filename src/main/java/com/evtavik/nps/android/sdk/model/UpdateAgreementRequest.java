/*
 * Sends updated agreement terms for a pairing. The body mirrors the agreement query: the guest
 * device ID as pairing_deviceid, type "G", the service type and the pairing ID, plus the agreement
 * serialized by AgreementInfo.toJSONRequest. The reply is parsed into a new instance holding only
 * the pairing device and pairing IDs, and any agreement data in it is not read.
 */
package com.evtavik.nps.android.sdk.model;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.evtavik.nps.android.sdk.network.RequestParser;

public class UpdateAgreementRequest extends ResponseHeader implements RequestParser<UpdateAgreementRequest> {

	public GuestPairingRequest guestInfo = new GuestPairingRequest();
	
	public String pairingDeviceID;
	
	public String pairingID;
	
	/**
	 * Defaults to an empty AgreementInfo, so toJSONRequest can serialize it even when no terms
	 * were set.
	 */
	public AgreementInfo agreement = new AgreementInfo();

	@Override
	public UpdateAgreementRequest parse(String response, Map<String, List<String>> headers) throws Exception {
		UpdateAgreementRequest requestAgreement = new UpdateAgreementRequest();
		requestAgreement.parseHeaders(headers);

		if(!TextUtils.isEmpty(response)) {
			JSONObject jObj = new JSONObject(response);

			JSONObject jBody = jObj.optJSONObject("body");

			requestAgreement.pairingDeviceID = jBody.optString("pairing_deviceid");
			requestAgreement.pairingID = jBody.optString("pairingid");
			
			JSONObject jHeader = jObj.optJSONObject("header");
			requestAgreement.parseHeaderObject(jHeader);
		}
		return requestAgreement;
	}
	
	@Override
	public JSONObject toJSONRequest() {
		JSONObject jObj = new JSONObject();
		
		try {
			JSONObject jBody = new JSONObject();
			// The pairing device ID is taken from guestInfo and left out when empty, while
			// pairingDeviceID on this object is only filled by parse.
			if(!TextUtils.isEmpty(guestInfo.guestDeviceID)) jBody.put("pairing_deviceid", guestInfo.guestDeviceID);
			jBody.put("pairing_device_type", "G");
			jBody.put("service_type", guestInfo.serviceType);
			jBody.put("pairingid", pairingID);
			jBody.put("agreement", agreement.toJSONRequest());
			
			jObj.put("body", jBody);
			jObj.put("header", toJSONRequest("IF-NPS-535"));
		} catch(JSONException je) {
			je.printStackTrace();
		}
		
		return jObj;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(" [ReqUpdateAgreement] "+super.toString());
		
		sb.append(", pairingDeviceID=").append(pairingDeviceID);
		sb.append(", pairingID=").append(pairingID);
		
		return sb.toString();
	}

	
}
