package app.media.fragment;

/**
 * What a track selection produced: the selection per renderer, and the selector's own info.
 */
public final class TrackSelectorResult {

	public final TrackSelectionArray selections;
	public final Object info;

	public TrackSelectorResult(TrackSelectionArray selections, Object info) {
		this.selections = selections;
		this.info = info;
	}
}
