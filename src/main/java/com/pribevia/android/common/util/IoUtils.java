/*
 * close skips null and swallows any exception it throws; parseLong throws NumberFormatException on
 * bad text.
 */
package com.pribevia.android.common.util;

import java.io.Closeable;

public class IoUtils {

	public static void close(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (Exception e) {
		}
	}

	public static long parseLong(String value) {
		return Long.parseLong(value);
	}
}
