/*
 * A DrmSessionRef that is in the error state (1) from construction: it holds the DrmSessionError
 * it was given and returns it from getError, while crypto, key status and scheme id are null and
 * it never reports expiry.
 */
package app.media.fragment;

import java.util.Map;
import java.util.UUID;

/**
 * A session that failed before it could open; it only reports its error.
 */
public final class ErrorDrmSession<T extends ExoMediaCrypto> implements DrmSessionRef<T> {

	private final DrmSessionError error;

	public ErrorDrmSession(DrmSessionError error) {
		this.error = Assertions.checkNotNull(error);
	}

	@Override
	public int getState() {
		return 1;
	}

	@Override
	public DrmSessionError getError() {
		return error;
	}

	@Override
	public T getMediaCrypto() {
		return null;
	}

	@Override
	public Map<String, String> queryKeyStatus() {
		return null;
	}

	@Override
	public UUID getSchemeUuid() {
		return null;
	}

	@Override
	public boolean isExpired() {
		return false;
	}
}
