package app.media.fragment;

/**
 * Receives one track's format and its samples: the bytes first, then the sample's metadata.
 */
public interface TrackOutput {

	void setFormat(Tile format);

	void sampleData(ByteReader data, int length);

	/**
	 * flags bit 1 marks a key frame; offset counts back from the end of the data written so far;
	 * encryptionKey is null for clear samples.
	 */
	void sampleMetadata(long timeUs, int flags, int size, int offset, byte[] encryptionKey);
}
