package app.media.fragment;

import java.nio.charset.Charset;

/**
 * Reads big-endian values from a byte array, from a position up to a limit.
 */
public class ByteReader {

	public byte[] data;
	private int position;
	private int limit;

	public ByteReader(int size) {
		this(new byte[size], size);
	}

	public ByteReader(byte[] data) {
		this(data, data.length);
	}

	public ByteReader(byte[] data, int limit) {
		this.data = data;
		this.limit = limit;
	}

	public int getPosition() {
		return position;
	}

	public int position() {
		return position;
	}

	public int getLimit() {
		return limit;
	}

	public int limit() {
		return limit;
	}

	public int length() {
		return limit;
	}

	public int remaining() {
		return limit - position;
	}

	public void skipBytes(int count) {
		position += count;
	}

	public void skip(int count) {
		skipBytes(count);
	}

	public void readBytes(byte[] target, int offset, int count) {
		System.arraycopy(data, position, target, offset, count);
		position += count;
	}

	public int readUnsignedByte() {
		return data[position++] & 0xFF;
	}

	public int readValue() {
		return readUnsignedByte();
	}

	public short readShort() {
		return (short) readUnsignedShort();
	}

	public int readUnsignedShort() {
		return (readUnsignedByte() << 8) | readUnsignedByte();
	}

	public int readUnsignedInt24() {
		return (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
	}

	public int readInt() {
		return (readUnsignedByte() << 24) | (readUnsignedByte() << 16) | (readUnsignedByte() << 8)
				| readUnsignedByte();
	}

	public long readUnsignedInt() {
		return readInt() & 0xFFFFFFFFL;
	}

	/**
	 * Throws IllegalStateException when the value does not fit in an int.
	 */
	public int readUnsignedIntToInt() {
		int result = readInt();
		if (result < 0) {
			throw new IllegalStateException("Top bit not zero: " + result);
		}
		return result;
	}

	public long readLong() {
		return (readUnsignedInt() << 32) | readUnsignedInt();
	}

	/**
	 * A 64-bit value; values past Long.MAX_VALUE come out negative.
	 */
	public long readUnsignedLong() {
		return readLong();
	}

	/**
	 * The 64-bit size that follows a box header whose 32-bit size is 1.
	 */
	public long readExtendedLong() {
		skipBytes(8);
		return readLong();
	}

	/**
	 * Reads a UTF-8 string up to the next NUL byte, or to the limit, and moves past the NUL.
	 */
	public String readString() {
		int end = position;
		while (end < limit && data[end] != 0) {
			end++;
		}
		String value = new String(data, position, end - position, Charset.forName("UTF-8"));
		position = end < limit ? end + 1 : end;
		return value;
	}
}
