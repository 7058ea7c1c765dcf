package app.media.fragment;

/**
 * Where an extractor wants the input to continue from after a seek.
 */
public final class PositionHolder {

	public long position;
}
