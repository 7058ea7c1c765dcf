package app.media.fragment;

/**
 * One timed text item: start and end in milliseconds (-1 when the end is open) and its text.
 */
public class Cue {

	public final int startTime;
	public final int endTime;
	public final CharSequence text;

	public Cue(int startTime, int endTime, CharSequence text) {
		this.startTime = startTime;
		this.endTime = endTime;
		this.text = text;
	}
}
