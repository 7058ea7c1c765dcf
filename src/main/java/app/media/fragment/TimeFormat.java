/*
 * Formats a signed time count as a clock string, choosing the shortest layout that still shows the
 * largest non-zero unit.
 */
package app.media.fragment;

import java.util.Locale;

public class TimeFormat {

	public static String format(long time) {
		return format(time, 1000);
	}

	public static String format(long time, long scale) {
		// Checked before Math.abs, because Math.abs leaves Long.MIN_VALUE negative.
		if (time == Long.MIN_VALUE) {
			return "(min)";
		}
		// Long.MIN_VALUE + 1 marks an unset time
		if (time == -9223372036854775807L) {
			return "(unset)";
		}

		boolean negative = time < 0;
		time = Math.abs(time);

		// scale is units per second. With scale 1000, 3723500 gives 1:02:03.500 and 90061001 gives
		// 1-01:01:01.001.
		long ms = (long) (((double) (time % scale) / scale) * 1000);
		long seconds = (time / scale) % 60;
		long minutes = ((time / scale) / 60) % 60;
		long hours = (((time / scale) / 60) / 60) % 24;
		long days = (((time / scale) / 60) / 60) / 24;

		String signum = negative ? "-" : "";

		if (days != 0) {
			return String.format(Locale.US, "%s%d-%02d:%02d:%02d.%03d", signum, days, hours, minutes, seconds, ms);
		}
		if (hours != 0) {
			return String.format(Locale.US, "%s%d:%02d:%02d.%03d", signum, hours, minutes, seconds, ms);
		}
		if (minutes != 0) {
			return String.format(Locale.US, "%s%d:%02d.%03d", signum, minutes, seconds, ms);
		}
		return String.format(Locale.US, "%s%d.%03d", signum, seconds, ms);
	}

}
