package app.media.fragment;

/**
 * Text formats that a subtitle decoder factory can claim.
 */
public final class SubtitleFormat {

	public enum Kind {
		NTTML
	}

	private SubtitleFormat() {
	}
}
