/*
 * Models one SSO server request as nested objects: a client type, a map of OIDC parameters,
 * DeviceData and BodyData. getJsonString serializes all of them together through JsonUtil.toJson.
 * getQueryString renders only the OIDC map as an encoded query string, and clone copies the whole
 * request by a JSON round trip. SSORequestBuilder fills a request for a web-view login: its
 * constructor sets the client type, OIDC map and device data. Each chained method then sets one
 * body field from its argument, the LoginWithWebviewParam or the OIDC map, and build hands back
 * that same request.
 */
package tid.sktelecom.ssolib.model;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import tid.sktelecom.ssolib.util.JsonUtil;

/**
 * One request to the SSO server: client type, OIDC parameters, device data and body data. The
 * JSON keys are the field names.
 */
public class SSORequest implements Cloneable {
	private String client_type = null;
	/**
	 * Stored by reference, not copied, so the caller's map and this one change together; the
	 * builder may add client_id to it.
	 */
	private HashMap<String, String> oidc = null;
	/**
	 * Created with the request and never replaced, so getDeviceInfo and getBodyData return live
	 * objects that callers fill in place.
	 */
	private DeviceData device_info = new DeviceData();
	private BodyData body_data = new BodyData();

	public String getClientType() {
		return client_type;
	}

	public void setClientType(String clientType) {
		this.client_type = clientType;
	}

	public HashMap<String, String> getOidc() {
		return oidc;
	}

	public void setOidc(HashMap<String, String> oidc) {
		this.oidc = oidc;
	}

	public DeviceData getDeviceInfo() {
		return device_info;
	}

	public BodyData getBodyData() {
		return body_data;
	}

	public String getJsonString() {
		return JsonUtil.toJson(this);
	}

	/**
	 * The OIDC parameters as a URL query string (without the leading "?").
	 */
	public String getQueryString() {
		Uri.Builder builder = new Uri.Builder();
		// With a null map the builder stays empty. Entries come in HashMap order, not insertion
		// order, and values are percent-encoded, so {scope=openid, state=a b} gives
		// scope=openid&state=a%20b or the reverse.
		if (oidc != null) {
			for (Map.Entry<String, String> entry : oidc.entrySet()) {
				builder.appendQueryParameter(entry.getKey(), entry.getValue());
			}
		}
		String query = builder.build().getEncodedQuery();
		// getEncodedQuery gives null when no parameter was added, which becomes the empty string.
		return query == null ? "" : query;
	}

	@Override
	public Object clone() {
		// The JSON round trip makes a deep copy. If fromJson gives null, a blank request is
		// returned instead, so the result is never null but may lack the original values.
		SSORequest copy = JsonUtil.fromJson(getJsonString(), SSORequest.class);
		return copy != null ? copy : new SSORequest();
	}

	public static class DeviceData {
		private String device_id = null;
		private String app_name = null;
		/**
		 * Receives the encrypted device id from SSORequestBuilder.
		 */
		private String imei = null;

		public String getDeviceId() {
			return device_id;
		}

		public void setDeviceId(String deviceId) {
			this.device_id = deviceId;
		}

		public String getAppName() {
			return app_name;
		}

		public void setAppName(String appName) {
			this.app_name = appName;
		}

		public void setImei(String imei) {
			this.imei = imei;
		}
	}

	/**
	 * Every body value is a string, flags included; the caller picks the exact text, and fields
	 * left null stay null.
	 */
	public static class BodyData {
		private String access_token = null;
		private String channel_agree_process = null;
		private String client_app_hash = null;
		private String client_app_name = null;
		private String code = null;
		private String code_challenge = null;
		private String enable_inapp = null;
		private String id = null;
		private String is_background = null;
		private String is_widget = null;
		private String kid = null;
		private String link_channel_id = null;
		private String local_auto_login_yn = null;
		private String login_id = null;
		private String multi_app_link_code = null;
		private String pw = null;
		private String recommended_id = null;
		private String service_type = null;
		private String session_key = null;
		private String sso_login_id = null;
		private String sso_session_id = null;
		private String sso_sessions = null;
		private String sso_token = null;
		private String sso_token_count = null;
		private String timestamp = null;
		private String unified_device_id = null;
		private String use_type = null;
		private String user_device_name = null;

		public void setAccessToken(String accessToken) { this.access_token = accessToken; }
		public void setChannelAgreeProcess(String channelAgreeProcess) { this.channel_agree_process = channelAgreeProcess; }
		public void setClientAppHash(String clientAppHash) { this.client_app_hash = clientAppHash; }
		public void setClientAppName(String clientAppName) { this.client_app_name = clientAppName; }
		public String getEnableInapp() { return enable_inapp; }
		public void setEnableInapp(String enableInapp) { this.enable_inapp = enableInapp; }
		public void setID(String id) { this.id = id; }
		public void setIsBackground(String isBackground) { this.is_background = isBackground; }
		public void setIsWidget(String isWidget) { this.is_widget = isWidget; }
		public String getKID() { return kid; }
		public void setKID(String kid) { this.kid = kid; }
		public void setLinkChannelID(String linkChannelID) { this.link_channel_id = linkChannelID; }
		public void setLocalAutoLoginYN(String localAutoLoginYN) { this.local_auto_login_yn = localAutoLoginYN; }
		public String getLoginID() { return login_id; }
		public void setLoginID(String loginID) { this.login_id = loginID; }
		public void setMultiAppLinkCode(String multiAppLinkCode) { this.multi_app_link_code = multiAppLinkCode; }
		public void setPW(String pw) { this.pw = pw; }
		public void setRecommendedID(String recommendedID) { this.recommended_id = recommendedID; }
		public String getServiceType() { return service_type; }
		public void setServiceType(String serviceType) { this.service_type = serviceType; }
		public String getSessionKey() { return session_key; }
		public void setSessionKey(String sessionKey) { this.session_key = sessionKey; }
		public void setSSOLoginID(String ssoLoginID) { this.sso_login_id = ssoLoginID; }
		public String getSSOSessionID() { return sso_session_id; }
		public void setSSOSessionID(String ssoSessionID) { this.sso_session_id = ssoSessionID; }
		public String getSSOToken() { return sso_token; }
		public void setSSOToken(String ssoToken) { this.sso_token = ssoToken; }
		public void setSSOTokenCount(String ssoTokenCount) { this.sso_token_count = ssoTokenCount; }
		public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
		public void setUnifiedDeviceId(String unifiedDeviceId) { this.unified_device_id = unifiedDeviceId; }
		public void setUseType(String useType) { this.use_type = useType; }
		public String getUserDeviceName() { return user_device_name; }
		public void setUserDeviceName(String userDeviceName) { this.user_device_name = userDeviceName; }
	}

	/**
	 * Builds the request of a web-view login from the OIDC parameters and the login parameter.
	 */
	public static class SSORequestBuilder {
		/**
		 * One request per builder. build returns this same object, so calling a chained method
		 * after build still changes the returned request.
		 */
		private final SSORequest request = new SSORequest();
		private final LoginWithWebviewParam param;

		public SSORequestBuilder(HashMap<String, String> oidc, String appName, String deviceId,
								 String encryptedDeviceId, String clientId, LoginWithWebviewParam param) {
			this.param = param;
			// Every builder request has client type ANDROID.
			request.setClientType("ANDROID");
			request.setOidc(oidc);
			request.getDeviceInfo().setAppName(appName);
			request.getDeviceInfo().setDeviceId(deviceId);
			request.getDeviceInfo().setImei(encryptedDeviceId);
			// client_id is added only when the map exists and lacks one, and this writes into the
			// caller's map. {scope=openid} with clientId "abc" becomes {scope=openid,
			// client_id=abc}, while an existing client_id is kept.
			if (oidc != null && oidc.get("client_id") == null) {
				oidc.put("client_id", clientId);
			}
		}

		public SSORequestBuilder sessionKey(String sessionKey) {
			// Being nested in SSORequest, the builder writes body_data's private fields directly
			// rather than through setters.
			request.body_data.session_key = sessionKey;
			return this;
		}

		public SSORequestBuilder ssoSessions() {
			// This and the other param-reading methods dereference param, so a builder made with a
			// null param throws NullPointerException from them; sessionKey, deviceName, kid and
			// setAccessToken do not read param.
			request.body_data.sso_sessions = param.getSsoSessions();
			return this;
		}

		public SSORequestBuilder serviceType() {
			request.body_data.service_type = param.getServiceType();
			return this;
		}

		public SSORequestBuilder deviceName(String deviceName) {
			request.body_data.user_device_name = deviceName;
			return this;
		}

		public SSORequestBuilder addCodeVerifier() {
			// Copies the param's code as is into the body's code field; no verifier is computed
			// here.
			request.body_data.code = param.getCode();
			return this;
		}

		public SSORequestBuilder addCodeChallenge() {
			request.body_data.code_challenge = param.getCodeChallenge();
			return this;
		}

		public SSORequestBuilder kid(String kid) {
			request.body_data.kid = kid;
			return this;
		}

		public SSORequestBuilder ssoLoginId() {
			request.body_data.sso_login_id = param.getSsoLoginID();
			return this;
		}

		public SSORequestBuilder setAccessToken() {
			if (request.oidc != null) {
				// access_token comes from the OIDC map; a missing key gives null, and a null map
				// leaves the body field untouched.
				request.body_data.access_token = request.oidc.get("access_token");
			}
			return this;
		}

		public SSORequestBuilder channelId() {
			request.body_data.link_channel_id = param.getLinkChannelID();
			return this;
		}

		public SSORequest build() {
			return request;
		}
	}
}
