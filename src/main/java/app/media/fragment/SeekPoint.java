package app.media.fragment;

/**
 * A position in the stream and the media time it starts.
 */
public final class SeekPoint {

	public final long timeUs;
	public final long position;

	public SeekPoint(long timeUs, long position) {
		this.timeUs = timeUs;
		this.position = position;
	}

	@Override
	public String toString() {
		return "[timeUs=" + timeUs + ", position=" + position + "]";
	}
}
