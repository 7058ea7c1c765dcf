package app.media.fragment;

import java.util.Map;
import java.util.UUID;

/**
 * A reference-counted DRM session. States: 0 released, 1 error, 2 opening, 3 opened, 4 opened
 * with keys.
 */
public interface DrmSessionRef<T extends ExoMediaCrypto> {

	/**
	 * Wraps the failure that put a session into the error state.
	 */
	class DrmSessionError extends Exception {

		public DrmSessionError(Throwable cause) {
			super(cause);
		}
	}

	int getState();

	/**
	 * Null unless the session is in the error state.
	 */
	DrmSessionError getError();

	T getMediaCrypto();

	Map<String, String> queryKeyStatus();

	UUID getSchemeUuid();

	boolean isExpired();
}
