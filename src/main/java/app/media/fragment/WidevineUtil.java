package app.media.fragment;

import android.util.Pair;

import java.util.Map;

/**
 * Reads the remaining license and playback durations from a Widevine session's key status.
 */
final class WidevineUtil {

	/**
	 * Seconds of license and of playback left; Long.MAX_VALUE for a value the status lacks, null
	 * when the session has no key status.
	 */
	public static Pair<Long, Long> getLicenseDurationRemainingSec(DrmSessionRef<?> drmSession) {
		Map<String, String> keyStatus = drmSession.queryKeyStatus();
		if (keyStatus == null) {
			return null;
		}
		return new Pair<>(getDurationRemainingSec(keyStatus, "LicenseDurationRemaining"),
				getDurationRemainingSec(keyStatus, "PlaybackDurationRemaining"));
	}

	private static long getDurationRemainingSec(Map<String, String> keyStatus, String property) {
		String value = keyStatus.get(property);
		if (value != null) {
			try {
				return Long.parseLong(value);
			} catch (NumberFormatException e) {
				// ignored
			}
		}
		return Long.MAX_VALUE;
	}

	private WidevineUtil() {
	}
}
