/*
 * Decodes a version 1 sample header from readers set up by SampleHeader.readHeader after the two
 * version bits. The first 16 bits, version included, hold flags and a 4-bit config read by the bit
 * reader. The byte reader then reads a signed packet size, the timestamp, the decode time and,
 * when hasExtendedTime is set, a presentation time. The header counts as 18 bytes with extended
 * time and 14 without.
 */
package app.media.fragment;

public class V1SampleHeader extends SampleHeader {
	private short version = 2;
	private boolean hasExtendedTime;
	private int streamType;
	private boolean isEncrypted;
	private boolean isDiscardable;
	private boolean isRandomAccess;
	private boolean hasDependency;
	private boolean isPadded;
	private boolean hasExtension;
	private boolean isLast;
	private PayloadType channelConfig;

	private int packetSize;
	private long timestamp;
	private long decodeTime;
	private long presentationTime;

	private boolean isCompressed;
	private int  priority;
	private int  layer;
	private int  sequence;
	private int  index;

	public V1SampleHeader(BitReader bitReader, ByteReader byteReader) {
		hasExtendedTime = bitReader.readBit();
		streamType = bitReader.readBits(2);
		isEncrypted = bitReader.readBit();
		isDiscardable = bitReader.readBit();
		isRandomAccess = bitReader.readBit();
		hasDependency = bitReader.readBit();
		isPadded = bitReader.readBit();
		hasExtension = bitReader.readBit();
		isLast = bitReader.readBit();
		channelConfig = PayloadType.fromCode(bitReader.readBits(4));
		// Those 16 bits are the first two bytes, so the byte reader skips them to stay aligned.
		byteReader.skipBytes(2);
		// Signed 32-bit read; a negative value makes readHeader return null.
		packetSize = byteReader.readInt();
		timestamp = ((long) byteReader.readInt() ) * 1000L + (byteReader.readInt() / 1000);
		// Each skipBits(32) moves only the bit reader; the byte reader does the reading.
		bitReader.skipBits(32);
		decodeTime = byteReader.readUnsignedInt();
		bitReader.skipBits(32);
		// presentationTime stays 0 unless the extended-time flag is set.
		if (hasExtendedTime) {
			presentationTime = byteReader.readUnsignedInt();
			bitReader.skipBits(32);
		}
		// The last 1+2+3+3+7 = 16 bits come from the bit reader after the skips above.
		isCompressed = bitReader.readBit();
		priority = bitReader.readBits(2);
		layer = bitReader.readBits(3);
		sequence = bitReader.readBits(3);
		index = bitReader.readBits(7);
	}

	@Override
	public int getStreamType() {
		return streamType;
	}

	@Override
	public boolean isEncrypted() {
		return isEncrypted;
	}

	@Override
	public PayloadType getConfig() {
		return channelConfig;
	}

	@Override
	public int getPacketSize() {
		return packetSize;
	}

	@Override
	public long getTimestamp() {
		return timestamp;
	}

	@Override
	public long getDecodeTime() {
		return decodeTime;
	}

	@Override
	public long getPresentationTime() {
		return presentationTime;
	}

	@Override
	public int getHeaderSize() {
		return hasExtendedTime ? 18 : 14;
	}
}
