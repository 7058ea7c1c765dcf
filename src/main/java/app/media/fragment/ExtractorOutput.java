package app.media.fragment;

/**
 * Receives what an extractor finds: one TrackOutput per track, the end of the track list and the
 * seek map.
 */
public interface ExtractorOutput {

	/**
	 * type: 1 audio, 2 video, 3 text, -1 other.
	 */
	TrackOutput createTrack(int id, int type);

	/**
	 * All tracks have been created.
	 */
	void flush();

	void seek(SeekMap seekMap);
}
