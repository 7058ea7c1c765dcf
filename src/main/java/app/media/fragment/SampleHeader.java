/*
 * Peeks 18 bytes, the largest header size, and picks a subclass by the top two version bits: 0
 * gives V0SampleHeader, 1 gives V1SampleHeader, anything else null. Bit and byte readers over the
 * same bytes go to the subclass, and a V1 header with a negative packet size also gives null.
 */
package app.media.fragment;

import java.io.IOException;

public abstract class SampleHeader {

	protected SampleHeader() {
	}

	public static SampleHeader readHeader(DataReader input) throws IOException, InterruptedException {
		byte[] buffer = new byte[18];
		input.peekFullyRequired(buffer,0,18);
		BitReader bitReader = new BitReader(buffer, 18);
		ByteReader byteReader = new ByteReader(buffer, 18);
		int version =  bitReader.readBits(2);
		if (version == 0) {
			return new V0SampleHeader(bitReader, byteReader);
		} else if (version == 1) {
			V1SampleHeader header = new V1SampleHeader(bitReader, byteReader);
			if (header.getPacketSize() < 0) {
				return null;
			}
			return header;

		} else {
			return null;
		}
	}

	public abstract int getHeaderSize();
	public abstract PayloadType getConfig();
	public abstract boolean isEncrypted();
	public abstract int getStreamType();
	public abstract long getPresentationTime();
	public abstract long getDecodeTime();
	public abstract int getPacketSize();
	public abstract long getTimestamp();
}
