/*
 * Reads a block as a four-byte prefix of two unsigned 16-bit values, a type and a payload length
 * from 0 to 65535, then that many payload bytes; parse returns true whenever it returns.
 */
package app.media.fragment;

import java.io.IOException;

public class LengthPrefixedBlock {
	private short type;
	private int length;
	private byte[] payload;

	public boolean parse (DataReader input) throws IOException, InterruptedException {
		byte[] buffer = new byte[4];

		input.readFullyRequired(buffer,0, 4);
		ByteReader byteReader = new ByteReader(buffer,buffer.length);
		type = (short) byteReader.readUnsignedShort();
		length = byteReader.readUnsignedShort();

		payload = new byte[length];
		input.readFullyRequired(payload, 0, length);
		return true;
	}

}
