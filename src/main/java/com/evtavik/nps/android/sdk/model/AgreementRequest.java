/*
 * Builds the outgoing agreement query and reads its reply. toJSONRequest packs the guest's device
 * ID, a fixed "G" device type, the service type and the pairing ID into a body, placed beside a
 * header. parse turns a response string and HTTP headers into a fresh instance holding the pairing
 * IDs and the agreement terms with their update date. parse never touches the object it is called
 * on, so one instance can serve as the parser for every reply.
 */
package com.evtavik.nps.android.sdk.model;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.evtavik.nps.android.sdk.network.RequestParser;

public class AgreementRequest extends ResponseHeader implements RequestParser<AgreementRequest> {

	public GuestPairingRequest guestInfo = new GuestPairingRequest();
	
	public String pairingDeviceID;
	public String pairingID;
	
	public AgreementInfo agreement = new AgreementInfo();

	@Override
	public AgreementRequest parse(String response, Map<String, List<String>> headers) throws Exception {
		AgreementRequest requestAgreement = new AgreementRequest();
		// The inherited header fields are filled from the HTTP headers first, even when the body
		// turns out to be empty.
		requestAgreement.parseHeaders(headers);

		if(!TextUtils.isEmpty(response)) {
			JSONObject jObj = new JSONObject(response);

			JSONObject jBody = jObj.optJSONObject("body");

			requestAgreement.pairingDeviceID = jBody.optString("pairing_deviceid");
			requestAgreement.pairingID = jBody.optString("pairingid");
			String agreement = jBody.optString("agreement");
			// This replaces the default AgreementInfo with the parsed one, so the update date
			// below must be applied after this line or it would be lost.
			requestAgreement.agreement = AgreementInfo.parse(agreement);
			
			String update_date = jBody.optString("update_date");
			requestAgreement.agreement.parseUpdateDate(update_date);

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
			// Only the device ID key is skipped when empty; the other keys are always written.
			if(!TextUtils.isEmpty(guestInfo.guestDeviceID)) jBody.put("pairing_deviceid", guestInfo.guestDeviceID);
			jBody.put("pairing_device_type", "G");
			jBody.put("service_type", guestInfo.serviceType);
			jBody.put("pairingid", pairingID);
			
			jObj.put("body", jBody);
			jObj.put("header", toJSONRequest("IF-NPS-536"));
		} catch(JSONException je) {
			je.printStackTrace();
		}
		
		return jObj;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(" [ReqAgreement] "+super.toString());
		
		sb.append(", pairingDeviceID=").append(pairingDeviceID);
		sb.append(", pairingID=").append(pairingID);
		
		return sb.toString();
	}

}
