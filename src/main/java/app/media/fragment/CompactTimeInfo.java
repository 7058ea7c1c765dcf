package app.media.fragment;

/**
 * The short media fragment header: a 32-bit presentation time.
 */
public class CompactTimeInfo implements TrackMarker {

	private final long startTime;

	public CompactTimeInfo(byte[] bytes) {
		startTime = new ByteReader(bytes, 4).readUnsignedInt();
	}

	public long getStartTime() {
		return startTime;
	}
}
