package app.media.fragment;

/**
 * Decides how much media to buffer and when playback may start.
 */
public interface LoadControl {

	void onPrepared();

	void onTracksSelected(TileCallbacks[] renderers, TileLevel trackGroups, TrackSelectionArray trackSelections);

	void onStopped();

	void onReleased();

	Allocator getAllocator();

	boolean shouldContinueLoading(long bufferedDurationUs, float playbackSpeed);

	boolean shouldStartPlayback(long bufferedDurationUs, float playbackSpeed, boolean rebuffering);

	long getBackBufferDurationUs();

	boolean retainBackBuffer();
}
