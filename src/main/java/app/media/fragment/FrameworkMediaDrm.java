/*
 * Adapts android.media.MediaDrm to the MediaDrmBridge interface for one DRM scheme. Instances come
 * only from create, which turns construction failures into NotProvisionedException2 reasons. Every
 * bridge call delegates to the single MediaDrm. Key and provisioning requests are repackaged into
 * the bridge's own request types. createMediaCrypto builds a MediaCrypto for an opened session id
 * with the same uuid the MediaDrm was built with.
 */
package app.media.fragment;

import android.annotation.TargetApi;
import android.media.DeniedByServerException;
import android.media.MediaCrypto;
import android.media.MediaCryptoException;
import android.media.MediaDrm;
import android.media.MediaDrmException;
import android.media.NotProvisionedException;
import android.media.UnsupportedSchemeException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A MediaDrmBridge over the platform MediaDrm.
 */
@TargetApi(18)
public final class FrameworkMediaDrm implements MediaDrmBridge<FrameworkMediaCrypto> {

	/**
	 * The scheme id actually used, which can differ from the one passed to create.
	 * createMediaCrypto must reuse it so the crypto matches the MediaDrm.
	 */
	private final UUID uuid;
	private final MediaDrm mediaDrm;

	/**
	 * Throws NotProvisionedException2 with reason 1 when the device has no DRM for uuid, reason 2
	 * when creating it fails.
	 */
	public static FrameworkMediaDrm create(UUID uuid) throws NotProvisionedException2 {
		try {
			return new FrameworkMediaDrm(uuid);
		} catch (UnsupportedSchemeException e) {
			throw new NotProvisionedException2(1, e);
		} catch (Exception e) {
			throw new NotProvisionedException2(2, e);
		}
	}

	private FrameworkMediaDrm(UUID uuid) throws UnsupportedSchemeException {
		// ClearKey before API 27 only answers to the common PSSH id.
		this.uuid = MediaUtil.SDK_INT < 27 && DrmUuids.CLEAR_KEY.equals(uuid) ? DrmUuids.COMMON : uuid;
		this.mediaDrm = new MediaDrm(this.uuid);
	}

	@Override
	public void setEventListener(final MediaDrmEventListener<? super FrameworkMediaCrypto> listener) {
		// A null listener clears the platform listener. Otherwise, platform events are forwarded
		// with this bridge passed in place of the MediaDrm.
		mediaDrm.setOnEventListener(listener == null ? null : new MediaDrm.OnEventListener() {
			@Override
			public void onEvent(MediaDrm md, byte[] sessionId, int event, int extra, byte[] data) {
				listener.onEvent(FrameworkMediaDrm.this, sessionId, event, extra, data);
			}
		});
	}

	@Override
	public byte[] openSession() throws MediaDrmException {
		return mediaDrm.openSession();
	}

	@Override
	public void closeSession(byte[] sessionId) {
		mediaDrm.closeSession(sessionId);
	}

	@Override
	public KeyRequestData getKeyRequest(byte[] scope, byte[] init, String mimeType, int keyType,
			HashMap<String, String> optionalParameters) throws NotProvisionedException {
		final MediaDrm.KeyRequest request = mediaDrm.getKeyRequest(scope, init, mimeType, keyType,
				optionalParameters);
		// Only the request bytes and the default URL are carried over to the bridge's request
		// type.
		return new DefaultKeyRequest(request.getData(), request.getDefaultUrl());
	}

	@Override
	public byte[] provideKeyResponse(byte[] scope, byte[] response)
			throws NotProvisionedException, DeniedByServerException {
		return mediaDrm.provideKeyResponse(scope, response);
	}

	@Override
	public ProvisionRequestData getProvisionRequest() {
		final MediaDrm.ProvisionRequest request = mediaDrm.getProvisionRequest();
		// Each getData or getUrl call reads from the captured platform request at that time.
		return new ProvisionRequestData() {
			@Override
			public byte[] getData() {
				return request.getData();
			}

			@Override
			public String getUrl() {
				return request.getDefaultUrl();
			}
		};
	}

	@Override
	public void provideProvisionResponse(byte[] response) throws DeniedByServerException {
		mediaDrm.provideProvisionResponse(response);
	}

	@Override
	public Map<String, String> queryKeyStatus(byte[] sessionId) {
		return mediaDrm.queryKeyStatus(sessionId);
	}

	@Override
	public void restoreKeys(byte[] sessionId, byte[] keySetId) {
		mediaDrm.restoreKeys(sessionId, keySetId);
	}

	@Override
	public void setPropertyString(String propertyName, String value) {
		mediaDrm.setPropertyString(propertyName, value);
	}

	@Override
	public void setPropertyByteArray(String propertyName, byte[] value) {
		mediaDrm.setPropertyByteArray(propertyName, value);
	}

	@Override
	public FrameworkMediaCrypto createMediaCrypto(byte[] sessionId) throws MediaCryptoException {
		return new FrameworkMediaCrypto(new MediaCrypto(uuid, sessionId));
	}
}
