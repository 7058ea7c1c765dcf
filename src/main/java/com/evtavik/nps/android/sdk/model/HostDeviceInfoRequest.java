/*
 * Asks for a host device's details and reads them back. The request body carries the guest device
 * ID, service type, pairing ID and, for service type "O" only, the user number. The reply's
 * host_deviceinfo string goes through HostDeviceInfo.parse, and the separately sent host_deviceid
 * is then stored on that same parsed object.
 */
package com.evtavik.nps.android.sdk.model;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.evtavik.nps.android.sdk.network.RequestParser;

public class HostDeviceInfoRequest extends ResponseHeader  implements RequestParser<HostDeviceInfoRequest>{

	public GuestPairingRequest guestInfo = new GuestPairingRequest();
	
	public String pairingID;
	
	/**
	 * Null until a reply is parsed; unlike the other fields, it has no default object.
	 */
	public HostDeviceInfo hostDeviceInfo;


	@Override
	public HostDeviceInfoRequest parse(String response, Map<String, List<String>> headers) throws Exception {
		HostDeviceInfoRequest requestHostDeviceInfo = new HostDeviceInfoRequest();
		requestHostDeviceInfo.parseHeaders(headers);

		if(!TextUtils.isEmpty(response)) {
			JSONObject jObj = new JSONObject(response);

			JSONObject jBody = jObj.optJSONObject("body");
			requestHostDeviceInfo.guestInfo.guestDeviceID = jBody.optString("guest_deviceid");
			requestHostDeviceInfo.guestInfo.serviceType = jBody.optString("service_type");
			
			String hostDeviceID = jBody.optString("host_deviceid");
			String hostDeviceInfo = jBody.optString("host_deviceinfo");
			HostDeviceInfo hostDeviceInfoHosts = HostDeviceInfo.parse(hostDeviceInfo);
			requestHostDeviceInfo.hostDeviceInfo = hostDeviceInfoHosts;
			// Set after parsing, so it overrides any hostDeviceId the parse step stored.
			hostDeviceInfoHosts.hostDeviceId = hostDeviceID;

			JSONObject jHeader = jObj.optJSONObject("header");
			requestHostDeviceInfo.parseHeaderObject(jHeader);
		}
		return requestHostDeviceInfo;	
	}
	@Override
	public JSONObject toJSONRequest() {
		JSONObject jObj = new JSONObject();
		
		try {
			JSONObject jBody = new JSONObject();
			if(!TextUtils.isEmpty(guestInfo.guestDeviceID))
				jBody.put("guest_deviceid", guestInfo.guestDeviceID);
			jBody.put("service_type", guestInfo.serviceType);
			// Example: serviceType "O" adds muser_num, while any other value, including null,
			// omits it, since the call is made on the literal.
			if("O".equals(guestInfo.serviceType)){
				jBody.put("muser_num",guestInfo.userNum);
			}
			jBody.put("pairingid", pairingID);
			
			
			jObj.put("body", jBody);
			jObj.put("header", toJSONRequest("IF-NPS-513"));
			
		} catch(JSONException je) {
			je.printStackTrace();
		}
		
		return jObj;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(" [ReqHostDeviceInfo] "+super.toString());
		
		sb.append(", hostDeviceInfo=").append(hostDeviceInfo);
		sb.append(guestInfo.toString());
		
		return sb.toString();
	}

}
