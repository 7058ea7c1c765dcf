package app.media.fragment;

/**
 * Seeking inside MPEG audio streams.
 */
final class Seeking {

	/**
	 * Seeks by a stream header (constant bitrate or a VBRI table of contents).
	 */
	interface Seeker {

		boolean isSeekable();

		SeekMap.SeekPoints getSeekPoints(long timeUs);

		long getTimeUs(long position);

		long getDurationUs();
	}

	private Seeking() {
	}
}
