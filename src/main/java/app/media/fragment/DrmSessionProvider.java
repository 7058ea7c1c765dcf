package app.media.fragment;

import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Hands out DRM sessions for the DRM init data of a stream.
 */
public interface DrmSessionProvider<T extends ExoMediaCrypto> {

	/**
	 * Session events, posted on the event handler.
	 */
	interface SessionListener {

		void onKeysRequested(UUID uuid);

		void onKeysLoaded(UUID uuid, KeyResponse response);

		void onKeysRestored();

		void onKeysRemoved();

		/**
		 * response is the failed license answer, or null when the error came before one.
		 */
		void onDrmSessionError(Exception e, KeyResponse response);

		void onError(Exception e, KeyResponse response);
	}

	/**
	 * A license answer as the listeners see it; cached is set when keys already stored were used.
	 */
	final class KeyResponse {

		public final int statusCode;
		public final Map<String, List<String>> headers;
		public final byte[] data;
		public final String url;
		public final boolean cached;

		public KeyResponse(int statusCode, Map<String, List<String>> headers, byte[] data, String url,
				boolean cached) {
			this.statusCode = statusCode;
			this.headers = headers;
			this.data = data;
			this.url = url;
			this.cached = cached;
		}
	}

	boolean isSupported(DrmInitData drmInitData);

	/**
	 * Null when no DRM system of the init data can be used.
	 */
	DrmSessionRef<T> acquireSession(Looper playbackLooper, DrmInitData drmInitData);

	void releaseSession(DrmSessionRef<T> session);
}
