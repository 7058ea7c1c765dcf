/*
 * Static helpers for reading streams fully, hashing a string into hex text and converting
 * density-independent units to pixels.
 */
package com.pribevia.android.common.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonUtils {

	/**
	 * Reads chunks of up to 8196 bytes until read() returns -1, so an empty stream gives an empty
	 * array. The stream is left open for the caller to close.
	 */
	public static byte[] toByteArray(InputStream is) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[]                buffer = new byte[8196];
		int                   len;

		while (true) {
			len = is.read(buffer);
			if (-1 == len) {
				break;
			}
			baos.write(buffer, 0, len);
		}
		return baos.toByteArray();
	}

	private static final char[] HEX_DIGITS = {   };
	/**
	 * Digests the UTF-8 bytes of the input with the MessageDigest named by the constant, then
	 * hex-encodes the digest. An unknown algorithm, an encoding failure or a null input each
	 * return "" instead of throwing.
	 */
	public static String md5HexString(String input) {
		try
		{
			MessageDigest md = MessageDigest.getInstance("");
			byte[] thedigest = md.digest(input.getBytes("UTF-8"));
			return new String(encodeHex(thedigest, HEX_DIGITS));
		} catch (UnsupportedEncodingException e) {
			return "";
		} catch (NoSuchAlgorithmException e) {
			return "";
		} catch (NullPointerException e) {
			return "";
		}
	}

	/**
	 * Each input byte becomes two characters, so the output is twice the input length.
	 */
	private static char[] encodeHex(byte[] data, char[] toDigits) {
		int l = data.length;
		char[] out = new char[l << 1];
		// two characters form the hex value.
		for (int i = 0, j = 0; i < l; i++) {
			// The high nibble comes first, then the low one. For byte 0x3A the digits at index 3
			// and then 10 are written, and the mask keeps negative bytes in the 0..15 range.
			out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
			out[j++] = toDigits[0x0F & data[i]];
		}
		return out;
	}

	public static int dpToPx(float dp) {
		DisplayMetrics displayMetrics = Resources.getSystem()
				.getDisplayMetrics();

		// Uses the system display metrics, not an app context, scaling against the 160 dpi
		// baseline: 10 dp at densityDpi 480 gives round(10 * 480 / 160) = 30 px.
		int px = Math.round(dp * displayMetrics.densityDpi / 160f);

		return px;
	}

}
