package app.media.fragment;

/**
 * Maps a media time to the stream positions to seek to.
 */
public interface SeekMap {

	boolean isSeekable();

	/**
	 * In microseconds, or -9223372036854775807 when unknown.
	 */
	long getDuration();

	SeekPoints getSeekMap(long timeUs);

	/**
	 * The point at or before a time, and the next point when the time lies between them.
	 */
	final class SeekPoints {

		public final SeekPoint first;
		public final SeekPoint second;

		public SeekPoints(SeekPoint point) {
			this(point, point);
		}

		public SeekPoints(SeekPoint first, SeekPoint second) {
			this.first = first;
			this.second = second;
		}
	}
}
