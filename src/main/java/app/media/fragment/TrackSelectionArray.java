package app.media.fragment;

/**
 * The track selection of each renderer, by renderer index; null where a renderer has none.
 */
public final class TrackSelectionArray {

	public final int length;
	private final Object[] selections;

	public TrackSelectionArray(Object... selections) {
		this.selections = selections;
		this.length = selections.length;
	}

	public Object get(int index) {
		return selections[index];
	}
}
