/*
 * Decodes a version 0 sample header from the readers filled by SampleHeader.readHeader, which has
 * already taken the two version bits. Flags, layer and config come from the bit reader over the
 * first two bytes; the byte reader skips those bytes and reads size and times. The header counts
 * as 16 bytes.
 */
package app.media.fragment;

public class V0SampleHeader extends SampleHeader {
	short version = 1; //: 2;
	boolean hasExtendedTime; //: 1;
	int streamType; //: 2;
	boolean isSync; //:1;
	boolean isEncrypted;// : 1;
	boolean isDiscardable; //:1;
	int layerId; //:2;
	PayloadType channelConfig;// : 6;  0 ~ 63
	int packetSize;
	long timestamp;
	long decodeTime;
	long presentationTime;

	public V0SampleHeader(BitReader bitReader, ByteReader byteReader) {
		hasExtendedTime = bitReader.readBit();
		streamType = bitReader.readBits(2);
		isSync = bitReader.readBit();
		isEncrypted = bitReader.readBit();
		isDiscardable = bitReader.readBit();
		// The bit reader has used 2+1+2+1+1+1 = 8 bits, so the byte reader steps over that same
		// first byte.
		byteReader.skipBytes(1);
		layerId = bitReader.readBits(2);
		channelConfig = PayloadType.fromCode(bitReader.readBits(6));
		// layerId and channelConfig fill the second byte, which the byte reader skips in turn.
		byteReader.skipBytes(1);
		packetSize = byteReader.readUnsignedShort();
		// First int times 1000 plus the second int divided by 1000 in integer division; for
		// example 5 and 250000 give 5250.
		timestamp =  ((long)byteReader.readInt()) * 1000L + (byteReader.readInt() /1000);
		decodeTime = byteReader.readUnsignedInt();
		presentationTime = byteReader.readUnsignedInt();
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
		return 16;
	}
}
