package app.media.fragment;

/**
 * A run of character data. The indexes name the last metadata, style and inline item read before
 * the run in its parent, or -1 when there was none.
 */
class Text {

	protected final String value;
	protected final int metaRef;
	protected final int styleRef;
	protected final int inlineRef;

	public Text(String value) {
		this(value, -1, -1, -1);
	}

	public Text(String value, int metaRef, int styleRef, int inlineRef) {
		this.value = value;
		this.metaRef = metaRef;
		this.styleRef = styleRef;
		this.inlineRef = inlineRef;
	}

	@Override
	public String toString() {
		return value;
	}
}
