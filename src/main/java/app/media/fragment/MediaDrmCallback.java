package app.media.fragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Performs the provisioning and license requests of the DRM sessions.
 */
public interface MediaDrmCallback {

	/**
	 * Picks the DRM system among those the media carries. May throw
	 * UnsupportedOperationException, in which case the configured order decides.
	 */
	UUID chooseSystem(UUID[] uuids, DrmInitData.SchemeData[] schemeDatas) throws Exception;

	HashMap<String, String> getProvisionHeaders(UUID uuid) throws Exception;

	/**
	 * DRM properties to set before the first session opens, String or byte[] values.
	 */
	Map<String, Object> getQueryProperties(UUID uuid) throws Exception;

	byte[] executeProvisionRequest(UUID uuid, MediaDrmBridge.ProvisionRequestData request) throws Exception;

	byte[] executeKeyRequest(UUID uuid, MediaDrmBridge.KeyRequestData request) throws Exception;

	KeyResponse sendLicenseRequest(UUID uuid, MediaDrmBridge.KeyRequestData request) throws Exception;

	void onRequestError(UUID uuid, Throwable e) throws Exception;

	/**
	 * Optional parameters for the key request, or null for none.
	 */
	default Map<String, String> executePrepareRequest(UUID uuid) throws Exception {
		return null;
	}

	/**
	 * Reports how a license request ended; error is null on success.
	 */
	default void onLicenseResult(UUID uuid, Exception error) throws Exception {
	}

	/**
	 * A license server's answer.
	 */
	final class KeyResponse {

		public final String url;
		public final int statusCode;
		public final Map<String, List<String>> headers;
		public final byte[] data;

		public KeyResponse(String url, int statusCode, Map<String, List<String>> headers, byte[] data) {
			this.url = url;
			this.statusCode = statusCode;
			this.headers = headers;
			this.data = data;
		}

		public boolean isSuccess() {
			return statusCode >= 200 && statusCode < 300;
		}
	}
}
