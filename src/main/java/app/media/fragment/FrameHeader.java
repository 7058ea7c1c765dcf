package app.media.fragment;

/**
 * The fields of an MPEG audio frame header that the seekers use.
 */
final class FrameHeader {

	/**
	 * Size of one frame in bytes.
	 */
	public int blockSize;
	public int sampleRate;
	public int bitrate;
}
