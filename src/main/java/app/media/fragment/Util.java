package app.media.fragment;

import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Numeric and stream helpers for the extractors.
 */
public final class Util {

	public static final int SDK_INT = Build.VERSION.SDK_INT;

	public static int constrainValue(int value, int min, int max) {
		return Math.max(min, Math.min(value, max));
	}

	public static long constrainValue(long value, long min, long max) {
		return Math.max(min, Math.min(value, max));
	}

	/**
	 * Index of the last element not greater than value (the first equal one when inclusive is
	 * set), or -1 (0 when stayInBounds is set) when every element is greater.
	 */
	public static int binarySearchFloor(long[] array, long value, boolean inclusive, boolean stayInBounds) {
		int index = Arrays.binarySearch(array, value);
		if (index < 0) {
			index = -(index + 2);
		} else {
			while (--index >= 0 && array[index] == value) {
			}
			if (inclusive) {
				index++;
			}
		}
		return stayInBounds ? Math.max(0, index) : index;
	}

	/**
	 * timestamp * multiplier / divisor, without overflowing for large timestamps.
	 */
	public static long scaleLargeTimestamp(long timestamp, long multiplier, long divisor) {
		if (divisor >= multiplier && (divisor % multiplier) == 0) {
			return timestamp / (divisor / multiplier);
		} else if (divisor < multiplier && (multiplier % divisor) == 0) {
			return timestamp * (multiplier / divisor);
		}
		return (long) (timestamp * ((double) multiplier / divisor));
	}

	public static byte[] toByteArray(InputStream inputStream) throws IOException {
		byte[] buffer = new byte[4096];
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		int bytesRead;
		while ((bytesRead = inputStream.read(buffer)) != -1) {
			outputStream.write(buffer, 0, bytesRead);
		}
		return outputStream.toByteArray();
	}

	private Util() {
	}
}
