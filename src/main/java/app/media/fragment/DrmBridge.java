package app.media.fragment;

import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The DRM plugin that the player consults: it picks the DRM payload, takes part in license and
 * provisioning requests, may rewrite stream requests and is told when streams open, close and
 * fail.
 */
public interface DrmBridge {

	void open() throws DrmException;

	void close() throws DrmException;

	/**
	 * Named settings handed to the plugin.
	 */
	PropertyStore getPropertyStore();

	void setEventListener(DrmEventListener listener);

	EmptyResult getEmptyResult();

	void setCallback(EmptyResult result);

	UUID[] getSchemeUuids();

	DrmPayload selectPayload(DrmPayload[] payloads) throws DrmException;

	void sendRequest(int operationId, UUID schemeUuid, ProvisionRequest request, DrmPayload payload)
			throws DrmException;

	void applyConfig(DrmConfig config);

	void handleKeyRequest(int operationId, KeyRequest request) throws DrmException;

	void prepareStream(StreamInfo stream) throws DrmException;

	void closeStream(StreamInfo stream) throws DrmException;

	int readSamples(TrackInfo trackInfo, SessionId[] sessions, int sessionCount, int quality,
			long sampleIndex) throws DrmException;

	int selectRanges(ByteRange[] ranges, long sampleIndex) throws DrmException;

	/**
	 * May change the uri, headers, offset and length of a stream request.
	 */
	LicenseRequest requestLicense(LicenseRequest request) throws DrmException;

	LicenseRequest requestLicenseRetry(LicenseRequest previousRequest, int operationCount)
			throws DrmException;

	void postProvisionRequest(int typeId, ProvisionRequest request) throws DrmException;

	void deliverResult(int typeId, DrmResult result) throws DrmException;

	void setErrorHandler(DrmException error);

	boolean shouldRetry(StreamInfo stream, Throwable throwable, boolean defaultChoice);

	boolean shouldFail(StreamInfo stream, Throwable throwable, boolean defaultChoice) throws DrmException;

	EmptyResult wrapResult(EmptyResult result) throws DrmException;

	class DrmException extends Exception {

		public DrmException(String message) {
			super(message);
		}

		public DrmException(String message, Throwable cause) {
			super(message, cause);
		}
	}

	/**
	 * A request for stream data: uri, headers and byte range (-1 for an unset bound).
	 */
	class LicenseRequest {

		public Uri uri;
		public Map<String, String> headers;
		public long offset;
		public long length;

		public LicenseRequest(Uri uri, Map<String, String> headers, long offset, long length) {
			this.uri = uri;
			this.headers = headers;
			this.offset = offset;
			this.length = length;
		}
	}

	/**
	 * A stream as the plugin sees it: uri, the uri before redirects, response headers, host name
	 * and, once known, the fragment times.
	 */
	class StreamInfo {

		public final Uri uri;
		public final Uri fallbackUri;
		public final Map<String, List<String>> headers;
		public final String name;
		public long fragmentTime;
		public long fragmentDuration;
		public long tfdtTime;
		public long tfdtTimescale;

		public StreamInfo(Uri uri, Uri fallbackUri, Map<String, List<String>> headers, String name) {
			this.uri = uri;
			this.fallbackUri = fallbackUri;
			this.headers = headers;
			this.name = name;
		}

		public StreamInfo copyWithTimes(long fragmentTime, long fragmentDuration, long tfdtTime,
				long tfdtTimescale) {
			StreamInfo copy = new StreamInfo(uri, fallbackUri, headers, name);
			copy.fragmentTime = fragmentTime;
			copy.fragmentDuration = fragmentDuration;
			copy.tfdtTime = tfdtTime;
			copy.tfdtTimescale = tfdtTimescale;
			return copy;
		}
	}

	/**
	 * A DRM system's init data offered to selectPayload; name is the system id.
	 */
	class DrmPayload {

		public final String name;
		public final byte[] data;
		public final String mimeType;

		public DrmPayload(String name, byte[] data, String mimeType) {
			this.name = name;
			this.data = data;
			this.mimeType = mimeType;
		}
	}

	class ProvisionRequest {

		public final String url;
		public final byte[] data;

		public ProvisionRequest(String url, byte[] data) {
			this.url = url;
			this.data = data;
		}
	}

	/**
	 * A key request, or its failure when code is non-zero.
	 */
	class KeyRequest {

		public final UUID schemeUuid;
		public final String url;
		public final byte[] data;
		public final int code;
		public final String message;

		public KeyRequest(UUID schemeUuid, String url, byte[] data, int code, String message) {
			this.schemeUuid = schemeUuid;
			this.url = url;
			this.data = data;
			this.code = code;
			this.message = message;
		}
	}

	/**
	 * Plugin settings; maxRetries also spaces the QoE reports in seconds.
	 */
	class DrmConfig {

		public int maxRetries;
		public final HashMap<String, String> values = new HashMap<>();

		public DrmConfig copy() {
			DrmConfig copy = new DrmConfig();
			copy.maxRetries = maxRetries;
			copy.values.putAll(values);
			return copy;
		}
	}

	class TrackInfo {

		public final int trackId;

		public TrackInfo(int trackId) {
			this.trackId = trackId;
		}
	}

	class SessionId {

		public final byte[] id;

		public SessionId(byte[] id) {
			this.id = id;
		}
	}

	class ByteRange {

		public final long offset;
		public final long length;

		public ByteRange(long offset, long length) {
			this.offset = offset;
			this.length = length;
		}
	}

	/**
	 * The outcome of an operation: code 0 and no message on success.
	 */
	class DrmResult {

		public final int code;
		public final String message;

		public DrmResult() {
			this(0, null);
		}

		public DrmResult(int code, String message) {
			this.code = code;
			this.message = message;
		}
	}

	class EmptyResult {
	}

	/**
	 * Events of a request the plugin carries out: status events, and binary results such as a
	 * license.
	 */
	interface DrmEventListener {

		void onEvent(int eventType, int code, String message);

		void onBinaryEvent(int type, byte[] data);
	}

	final class PropertyStore {

		private final Map<String, String> properties = new HashMap<>();

		public synchronized void setProperty(String key, String value) {
			properties.put(key, value);
		}

		public synchronized boolean contains(String key) {
			return properties.containsKey(key);
		}

		public synchronized String get(String key) {
			return properties.get(key);
		}
	}
}
