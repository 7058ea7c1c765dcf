/*
 * Reads EBML-style variable-length integers of 1 to 8 bytes, where the highest set bit of the
 * first byte marks the length. readState records that the first byte is consumed, so a call that
 * fails while reading the rest can be repeated without rereading it.
 */
package app.media.fragment;

import java.io.IOException;

final class VarintReader {

	private static final long[] LENGTH_MASKS;

	static {
		LENGTH_MASKS = new long[]{
				0x80L, 0x40L, 0x20L, 0x10L, 0x08L, 0x04L, 0x02L, 0x01L
		};
	}

	private final byte[] buffer;

	private int readState;
	private int length;

	public VarintReader() {
		buffer = new byte[8];
	}

	public void reset() {
		readState = 0;
		length = 0;
	}

	public long read(DataReader input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength)
			throws IOException, InterruptedException {
		if (readState == 0) {
			if (!input.readFully(buffer, 0, 1, allowEndOfInput)) {
				// Returns -1 only when end of input comes before any byte and the caller allows
				// it.
				return -1;
			}
			length = findLengthMask(buffer[0] & 0xFF);
			if (length == -1) {
				throw new IllegalStateException("No valid varint length mask found");
			}
			readState = 1;
		}
		// An over-long value returns -2 after its first byte is already consumed.
		if (length > maximumAllowedLength) {
			readState = 0;
			return -2;
		}
		if (length != 1) {
			input.readFullyRequired(buffer, 1, length - 1);
		}
		readState = 0;
		return decodeValue(buffer, length, removeLengthMask);
	}

	public int getLength() {
		return length;
	}

	/**
	 * Scans from the top bit. Example: 0x1A has 0x10 as its highest set bit, giving 4; 0 gives -1.
	 */
	public static int findLengthMask(int firstByteValue) {
		for (int i = 0; i < LENGTH_MASKS.length; i++) {
			if ((firstByteValue & LENGTH_MASKS[i]) != 0) {
				return i + 1;
			}
		}
		return -1;
	}

	/**
	 * Joins bytes big-endian, optionally clearing the length marker bit. Example: 0x40 0x01 gives
	 * 1 with the mask removed and 0x4001 = 16385 without.
	 */
	public static long decodeValue(byte[] value, int length, boolean removeLengthMask) {
		long result = value[0] & 0xFF;
		if (removeLengthMask) {
			result &= ~LENGTH_MASKS[length - 1];
		}
		for (int i = 1; i < length; i++) {
			result = (result << 8) | (value[i] & 0xFF);
		}
		return result;
	}

}
