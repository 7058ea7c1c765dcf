/*
 * Reads a fixed 12-byte packet header: three flag bits, an 8-bit type, a 5-bit version, a 32-bit
 * sequence number and a 48-bit timestamp, 96 bits in all. readFrom consumes the bytes and returns
 * false every time.
 */
package app.media.fragment;

import java.io.IOException;

public class PacketHeader extends Payload {
	private boolean hasTimestamp;
	private boolean hasPayloadSize;
	private boolean isLast;
	private int packetType;
	private int version;
	private long sequenceNumber;
	private long  timestamp;
	@Override
	public boolean readFrom(DataReader extractorInput) throws IOException, InterruptedException {
		byte[] dataBuffer = new byte[12]; // 12 bytes
		extractorInput.readFullyRequired(dataBuffer,0,12);
		BitReader bitReader = new BitReader(dataBuffer, 12);

		hasTimestamp = bitReader.readBit();
		hasPayloadSize = bitReader.readBit();
		isLast = bitReader.readBit();
		packetType  = bitReader.readBits(8);
		version = bitReader.readBits(5);
		sequenceNumber  = bitReader.readBits(32);
		timestamp  = bitReader.readBits(48);

		return false;
	}
}
