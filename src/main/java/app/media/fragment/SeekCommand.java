package app.media.fragment;

/**
 * A seek map for a stream that cannot seek: every time maps to the start.
 */
public final class SeekCommand implements SeekMap {

	private final long durationUs;

	public SeekCommand(long durationUs) {
		this.durationUs = durationUs;
	}

	@Override
	public boolean isSeekable() {
		return false;
	}

	@Override
	public long getDuration() {
		return durationUs;
	}

	@Override
	public SeekPoints getSeekMap(long timeUs) {
		return new SeekPoints(new SeekPoint(0, 0));
	}
}
