/*
 * Declares what DRM sessions need from a platform DRM instance for one scheme: opening and closing
 * sessions, building key and provisioning requests, passing the server answers back, querying key
 * status, restoring stored keys and creating the crypto object for a session. Requests leave as
 * KeyRequestData or ProvisionRequestData and answers come back as raw bytes. Events for a session
 * reach the one listener set through setEventListener.
 */
package app.media.fragment;

import android.media.DeniedByServerException;
import android.media.MediaCryptoException;
import android.media.MediaDrmException;
import android.media.NotProvisionedException;

import java.util.HashMap;
import java.util.Map;

/**
 * A DRM instance for one scheme, as the sessions use it.
 */
public interface MediaDrmBridge<T extends ExoMediaCrypto> {

	interface MediaDrmEventListener<T extends ExoMediaCrypto> {

		void onEvent(MediaDrmBridge<? extends T> mediaDrm, byte[] sessionId, int event, int extra, byte[] data);
	}

	interface KeyRequestData {

		byte[] getData();

		String getDefaultUrl();
	}

	interface ProvisionRequestData {

		byte[] getData();

		String getUrl();
	}

	/**
	 * Keeps the request bytes and default url exactly as passed, with no copy, so a caller that
	 * later changes the array changes the request too.
	 */
	final class DefaultKeyRequest implements KeyRequestData {

		private final byte[] data;
		private final String defaultUrl;

		public DefaultKeyRequest(byte[] data, String defaultUrl) {
			this.data = data;
			this.defaultUrl = defaultUrl;
		}

		@Override
		public byte[] getData() {
			return data;
		}

		@Override
		public String getDefaultUrl() {
			return defaultUrl;
		}
	}

	void setEventListener(MediaDrmEventListener<? super T> listener);

	/**
	 * The returned id is what closeSession, queryKeyStatus, restoreKeys and createMediaCrypto take
	 * to name the session.
	 */
	byte[] openSession() throws MediaDrmException;

	void closeSession(byte[] sessionId);

	KeyRequestData getKeyRequest(byte[] scope, byte[] init, String mimeType, int keyType,
			HashMap<String, String> optionalParameters) throws NotProvisionedException;

	byte[] provideKeyResponse(byte[] scope, byte[] response)
			throws NotProvisionedException, DeniedByServerException;

	ProvisionRequestData getProvisionRequest();

	void provideProvisionResponse(byte[] response) throws DeniedByServerException;

	Map<String, String> queryKeyStatus(byte[] sessionId);

	void restoreKeys(byte[] sessionId, byte[] keySetId);

	void setPropertyString(String propertyName, String value);

	void setPropertyByteArray(String propertyName, byte[] value);

	T createMediaCrypto(byte[] sessionId) throws MediaCryptoException;
}
