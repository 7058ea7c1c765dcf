package app.media.fragment;

import java.io.IOException;

/**
 * Reads a container format from a DataReader and hands tracks and samples to an ExtractorOutput.
 */
public interface Extractor {

	void setOutput(ExtractorOutput output);

	/**
	 * True when the input starts like this extractor's format.
	 */
	boolean sniff(DataReader input) throws IOException, InterruptedException;

	/**
	 * 0 to continue, -1 at the end of input.
	 */
	int extract(DataReader input, PositionHolder seekPosition, ExtractorOutput attachedExtractor)
			throws IOException, InterruptedException;

	void seek(long position, long timeUs);

	void release();

	String getMimeType();
}
