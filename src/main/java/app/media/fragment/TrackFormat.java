package app.media.fragment;

/**
 * A track output session that can be reset, dropping what it holds of an unfinished sample.
 */
public interface TrackFormat extends TrackOutput {

	void reset();
}
