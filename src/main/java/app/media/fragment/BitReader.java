package app.media.fragment;

/**
 * Reads bit fields from a byte array, most significant bit first.
 */
public class BitReader {

	private final byte[] data;
	private final int limit;
	private int byteOffset;
	private int bitOffset;

	public BitReader(byte[] data, int limit) {
		this.data = data;
		this.limit = limit;
	}

	public boolean readBit() {
		return readBits(1) == 1;
	}

	/**
	 * Reads up to 32 bits; wider fields keep their low 32 bits.
	 */
	public int readBits(int count) {
		int value = 0;
		for (int i = 0; i < count; i++) {
			if (byteOffset >= limit) {
				throw new IllegalStateException("Read past the end of " + limit + " bytes");
			}
			value = (value << 1) | ((data[byteOffset] >> (7 - bitOffset)) & 1);
			skipBits(1);
		}
		return value;
	}

	public void skipBits(int count) {
		bitOffset += count;
		byteOffset += bitOffset / 8;
		bitOffset %= 8;
	}
}
