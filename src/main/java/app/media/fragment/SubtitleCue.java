package app.media.fragment;

/**
 * One subtitle: its text and the time span it is shown, in milliseconds.
 */
public final class SubtitleCue {

	private final long startTime;
	private final long endTime;
	private final String text;

	public SubtitleCue(long startTime, long endTime, String text) {
		this.startTime = startTime;
		this.endTime = endTime;
		this.text = text;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public String getText() {
		return text;
	}
}
