/*
 * Holds five string fields for a third-party SSO request, each null until its setter runs, and
 * turns the whole object into JSON through JsonUtil.
 */
package tid.sktelecom.ssolib.model;

import tid.sktelecom.ssolib.util.JsonUtil;

public class SSOThirdPartyRequest {
	private String client_id = null;
	private String client_secret = null;
	private String nonce = null;
	private String server_url = null;
	private String timestamp = null;

	public String getClientId() {
		return client_id;
	}

	public void setClientId(String client_id) {
		this.client_id = client_id;
	}

	public String getClientSecret() {
		return client_secret;
	}

	public void setClientSecret(String client_secret) {
		this.client_secret = client_secret;
	}

	public String getNonce() {
		return nonce;
	}

	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public String getServerUrl() {
		return server_url;
	}

	public void setServerUrl(String server_url) {
		this.server_url = server_url;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	/**
	 * Serializes this object as it is at call time, so any field never set is passed to JsonUtil
	 * as null; call it only after all wanted setters have run.
	 */
	public String getJsonString() {
		return JsonUtil.toJson(this);
	}
}
