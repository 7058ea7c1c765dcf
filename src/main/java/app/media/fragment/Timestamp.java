package app.media.fragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TTML time expression in milliseconds: clock time (hh:mm:ss, hh:mm:ss.fraction or
 * hh:mm:ss:frames) or offset time (a number followed by h, m, s, ms or f).
 */
class Timestamp {

	private static final Pattern CLOCK_TIME = Pattern.compile("^([0-9]+):([0-9]+):([0-9]+)(?:(\\.[0-9]+)|:([0-9]+))?$");
	private static final Pattern OFFSET_TIME = Pattern.compile("^([0-9]+(?:\\.[0-9]+)?)(h|m|s|ms|f)$");
	// Frames are counted at the TTML default frame rate.
	private static final double FRAME_RATE = 30.0;

	private final String text;
	private final long time;

	private Timestamp(String text, long time) {
		this.text = text;
		this.time = time;
	}

	/**
	 * Returns null for a null or unrecognised expression.
	 */
	public static Timestamp parse(String value) {
		if (value == null)
			return null;
		String expression = value.trim();
		Matcher matcher = CLOCK_TIME.matcher(expression);
		if (matcher.matches()) {
			double seconds = Long.parseLong(matcher.group(1)) * 3600L
					+ Long.parseLong(matcher.group(2)) * 60L
					+ Long.parseLong(matcher.group(3));
			if (matcher.group(4) != null)
				seconds += Double.parseDouble(matcher.group(4));
			else if (matcher.group(5) != null)
				seconds += Long.parseLong(matcher.group(5)) / FRAME_RATE;
			return new Timestamp(expression, Math.round(seconds * 1000));
		}
		matcher = OFFSET_TIME.matcher(expression);
		if (matcher.matches()) {
			double count = Double.parseDouble(matcher.group(1));
			String unit = matcher.group(2);
			double ms;
			if (unit.equals("h"))
				ms = count * 3600000;
			else if (unit.equals("m"))
				ms = count * 60000;
			else if (unit.equals("s"))
				ms = count * 1000;
			else if (unit.equals("ms"))
				ms = count;
			else
				ms = count * 1000 / FRAME_RATE;
			return new Timestamp(expression, Math.round(ms));
		}
		return null;
	}

	public long getTime() {
		return time;
	}

	@Override
	public String toString() {
		return text;
	}
}
