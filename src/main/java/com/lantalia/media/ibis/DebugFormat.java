package com.lantalia.media.ibis;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Text forms for debug logs: the wall-clock time, and a short hash and the hex of byte ids.
 */
public final class DebugFormat {

	public static String now() {
		return new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
	}

	public static String hash(byte[] data) {
		return data == null ? "null" : Integer.toHexString(Arrays.hashCode(data));
	}

	public static String toHex(byte[] data) {
		StringBuilder hex = new StringBuilder(data.length * 2);
		for (byte b : data) {
			hex.append(String.format(Locale.US, "%02x", b & 0xFF));
		}
		return hex.toString();
	}

	private DebugFormat() {
	}
}
