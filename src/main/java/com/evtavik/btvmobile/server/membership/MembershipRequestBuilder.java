package com.evtavik.btvmobile.server.membership;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request bodies of the older membership web pages (WebViewESS): the interface id (IF-NSESS-nnn,
 * as in ErrorLogger) and version with the caller's values; a null value leaves its field out.
 * Null with getLastError() when a body cannot be built.
 */
public class MembershipRequestBuilder {

	private int lastError = 0;

	public int getLastError() {
		return lastError;
	}

	public JSONObject getJoinMembership(String deviceId, String mdn) {
		return build("IF-NSESS-001", "device_id", deviceId, "hpp_no", mdn);
	}

	public JSONObject getModifyMemberInformation(String userId, String mdn) {
		return build("IF-NSESS-002", "user_id", userId, "hpp_no", mdn);
	}

	public JSONObject getQuitMembership() {
		return build("IF-NSESS-003");
	}

	public JSONObject getConfirmAdult() {
		return build("IF-NSESS-008");
	}

	public JSONObject getChangeId(String deviceId, String fakeId, String mdn) {
		return build("IF-NSESS-118", "device_id", deviceId, "fake_id", fakeId, "hpp_no", mdn);
	}

	public JSONObject getJoinMDNMembership(String mdn) {
		return build("IF-NSESS-156", "hpp_no", mdn);
	}

	public JSONObject getChangeMDNMembership(String mdn) {
		return build("IF-NSESS-159", "hpp_no", mdn);
	}

	public JSONObject getHoppinMDNAgree(String mdn) {
		return build("IF-NSESS-164", "hpp_no", mdn);
	}

	public JSONObject getFirstExecute(String mdn) {
		return build("IF-NSESS-166", "hpp_no", mdn);
	}

	public JSONObject getFindID() {
		return build("IF-NSESS-167");
	}

	public JSONObject getFindPassword() {
		return build("IF-NSESS-168");
	}

	public JSONObject getHoppinNateAgree(String userId, String mdn) {
		return build("IF-NSESS-169", "user_id", userId, "hpp_no", mdn);
	}

	public JSONObject getAccountSimpleAuth(String mdn) {
		return build("IF-NSESS-173", "hpp_no", mdn);
	}

	/** keyValues: field name, value, field name, value ... */
	protected JSONObject build(String ifName, String... keyValues) {
		JSONObject body = new JSONObject();
		try {
			body.put("IF", ifName);
			body.put("ver", "1.0");
			for (int i = 0; i + 1 < keyValues.length; i += 2) {
				body.put(keyValues[i], keyValues[i + 1]);
			}
		} catch (JSONException e) {
			lastError = 153;
			return null;
		}
		return body;
	}
}
